/*
 * Builds rows for the paged return list in the base adapter. Each row is inflated from
 * recycler_item_more_return through data binding and wrapped in a ReturnItemViewHolder, which
 * receives the click callback given to this adapter.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnList.more

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil

import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.ReturnItem
import com.renneno.jiedan.databinding.RecyclerItemMoreReturnBinding
import com.renneno.jiedan.ui.base.more.BaseMoreAdapter
import com.renneno.jiedan.ui.base.more.BaseMoreItemViewHolder

class ReturnMoreAdapter(private val itemClick: ((ReturnItem) -> Unit)) : BaseMoreAdapter<ReturnItem>(DIFF_CALLBACK) {
    override fun onCreateItemViewHolder(parent: ViewGroup): BaseMoreItemViewHolder<ReturnItem> {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return ReturnItemViewHolder(DataBindingUtil.inflate<RecyclerItemMoreReturnBinding>(
                LayoutInflater.from(parent.context),
                R.layout.recycler_item_more_return, parent, false), itemClick
        )
    }

    companion object {
        /**
         * DiffUtil treats two items as the same row when their ids match, and rebinds that row
         * only when the items differ by equals. For example, an item with the same id but changed
         * fields keeps its row and gets rebound. Two items whose ids are both null also count as
         * the same row.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReturnItem>() {
            override fun areItemsTheSame(oldItem: ReturnItem, newItem: ReturnItem) =
                    oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ReturnItem, newItem: ReturnItem) =
                    oldItem == newItem
        }
    }
}
