/*
 * Shows each OrderItem of a mutable list as a RecyclerView row with its order number, consignee
 * address and three buttons. On every bind, each button gets a new NewOrderButtonClickListener
 * carrying a code (0 for receipt, 1 for receipt-and-call, 2 for refuse), this adapter, the holder
 * and the bound item.
 */
package com.renneno.jiedan.ui.main.home.orderManage.newOrder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renneno.jiedan.R
import com.renneno.jiedan.constants.DispatchMode
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.ui.custom.OnNewOrderButtonListener


class NewOrderAdapter(
    val list: MutableList<OrderItem>,
    val listener: OnNewOrderButtonListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds this ViewHolder type.
        holder as ViewHolder
        val orderItem = list[position]
        holder.orderNo.text = orderItem.orderNo
        holder.address.text = orderItem.consigneeAddress
        // Listeners are rebuilt on each bind so a recycled row's buttons act on the item it now
        // shows, not a previous one.
        holder.receipt.setOnClickListener(
            NewOrderButtonClickListener(
                0, this, holder, orderItem
            )
        )
        holder.receiptAndCall.setOnClickListener(
            NewOrderButtonClickListener(
                1, this, holder, orderItem
            )
        )
        holder.refuse.setOnClickListener(
            NewOrderButtonClickListener(
                2, this, holder, orderItem
            )
        )
        // "Receipt and call" is only offered for third-party delivery orders
        if (orderItem.dispatchMode == DispatchMode.THIRD_DELIVERY) {
            // Both branches set visibility because a recycled row keeps whatever state its last
            // item left.
            holder.receiptAndCall.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the button takes no space in the row.
            holder.receiptAndCall.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        return ViewHolder(
            layoutInflater.inflate(
                R.layout.recycler_item_new_order, parent, false
            )
        )
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val orderNo: TextView = itemView.findViewById(R.id.order_no)
        val address: TextView = itemView.findViewById(R.id.address)
        val receipt: Button = itemView.findViewById(R.id.receipt)
        val receiptAndCall: Button = itemView.findViewById(R.id.receipt_and_call)
        val refuse: Button = itemView.findViewById(R.id.refuse)
    }
}
