/*
 * Binds one order row by pushing the item, the page's TabStatus and the click listener into the
 * data-binding layout, and shows the end marker only when showEnd is true.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderList.more

import android.view.View

import com.renneno.jiedan.constants.TabStatus
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.databinding.RecyclerItemMoreOrderBinding
import com.renneno.jiedan.ui.base.more.BaseMoreItemViewHolder

class OrderItemViewHolder(
    private val binding: RecyclerItemMoreOrderBinding,
    private val tabStatus: TabStatus,
    private val listener: OrderMoreAdapter.OnClickListener
) : BaseMoreItemViewHolder<OrderItem>(binding.root) {

    override fun bind(item: OrderItem?, showEnd: Boolean) {
        binding.item = item
        binding.tabStatus = tabStatus
        binding.listener = listener
        binding.moreEndView.visibility = if (showEnd) View.VISIBLE else View.GONE
        // Applies the bindings now rather than on the next frame, so the row is filled before the
        // RecyclerView measures it.
        binding.executePendingBindings()
    }

}
