/*
 * Forwards a new-order row's button click to the adapter's listener, with id choosing receipt (0),
 * receipt-and-call (1) or refuse (2); each call passes the matching button view from the holder
 * plus the row's OrderItem.
 */
package com.renneno.jiedan.ui.main.home.orderManage.newOrder

import android.view.View

import com.renneno.jiedan.data.model.OrderItem

class NewOrderButtonClickListener(
    private val id: Int,
    private val adapter: Any,
    private val holder: Any,
    private val orderItem: Any
) : View.OnClickListener {
    /**
     * The adapter, holder and item arrive as Any and are cast only here, so a wrong type throws
     * ClassCastException at click time.
     */
    override fun onClick(v: View?) {
        when (id) {
            0 -> (adapter as NewOrderAdapter).listener.onReceiptButtonClick(
                (holder as NewOrderAdapter.ViewHolder).receipt,
                orderItem as OrderItem
            )
            1 -> (adapter as NewOrderAdapter).listener.onReceiptAndCallClick(
                (holder as NewOrderAdapter.ViewHolder).receiptAndCall,
                orderItem as OrderItem
            )
            2 -> (adapter as NewOrderAdapter).listener.onRefuseButtonClick(
                (holder as NewOrderAdapter.ViewHolder).refuse,
                orderItem as OrderItem
            )
            else -> throw NullPointerException()
        }
    }

}
