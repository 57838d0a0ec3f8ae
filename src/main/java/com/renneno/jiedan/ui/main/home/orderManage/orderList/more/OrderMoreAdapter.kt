/*
 * Adapter for one order page: each OrderItemViewHolder it creates gets the same TabStatus and
 * click listener, and BaseMoreAdapter receives DIFF_CALLBACK to compare item lists.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderList.more

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil

import com.renneno.jiedan.R
import com.renneno.jiedan.constants.TabStatus
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.databinding.RecyclerItemMoreOrderBinding
import com.renneno.jiedan.ui.base.more.BaseMoreAdapter
import com.renneno.jiedan.ui.base.more.BaseMoreItemViewHolder

class OrderMoreAdapter(
    private val tabStatus: TabStatus,
    private val listener: OnClickListener
) : BaseMoreAdapter<OrderItem>(DIFF_CALLBACK) {

    override fun onCreateItemViewHolder(parent: ViewGroup): BaseMoreItemViewHolder<OrderItem> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.recycler_item_more_order, parent, false
        )
        val binding = DataBindingUtil.bind<RecyclerItemMoreOrderBinding>(view)!!
        return OrderItemViewHolder(binding, tabStatus, listener)
    }

    /**
     * Row actions for an OrderItem; one instance is handed to every row binding for the row layout
     * to use.
     */
    interface OnClickListener {
        fun onOrderDetailClick(item: OrderItem)
        fun onPrintClick(item: OrderItem)
        fun onConfirmReceiptClick(item: OrderItem)
        fun onReturnClick(item: OrderItem)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OrderItem>() {
            override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
                // Rows are matched by id, so an order whose fields change keeps its row and is
                // rebound instead of being removed and inserted again.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
                // Whole-item equality decides whether a matched row needs rebinding; any differing
                // field triggers it.
                return oldItem == newItem
            }
        }
    }

}
