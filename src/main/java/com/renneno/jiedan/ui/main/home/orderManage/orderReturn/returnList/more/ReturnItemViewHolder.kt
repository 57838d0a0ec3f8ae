/*
 * Shows one return item in a list row and passes taps on the row to a callback supplied by the
 * caller, together with the item that is currently bound.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnList.more

import android.view.View

import com.renneno.jiedan.data.model.ReturnItem
import com.renneno.jiedan.databinding.RecyclerItemMoreReturnBinding
import com.renneno.jiedan.ui.base.more.BaseMoreItemViewHolder

class ReturnItemViewHolder(val binding: RecyclerItemMoreReturnBinding, itemClick: ((ReturnItem) -> Unit))
    : BaseMoreItemViewHolder<ReturnItem>(binding.root) {

    /**
     * The listener is attached once for each holder and reads the item field only when a tap
     * happens. A recycled row therefore reports whatever item bind stored last, and a tap does
     * nothing while that field is null.
     */
    init {
        binding.root.setOnClickListener {
            item?.let(itemClick)
        }
    }

    private var item: ReturnItem? = null

    override fun bind(item: ReturnItem?, isLast: Boolean) {
        this.item = item
        binding.item = item
        // Only the last row shows moreEndView; every other row sets it to GONE so it takes up no
        // space.
        binding.moreEndView.visibility = if (isLast) View.VISIBLE else View.GONE
        binding.executePendingBindings()
    }
}
