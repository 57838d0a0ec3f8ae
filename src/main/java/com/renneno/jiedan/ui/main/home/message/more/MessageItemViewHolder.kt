/*
 * Binds one Message to a list row by filling its order number, content and creation time, and
 * shows or hides a trailing footer view; tapping the row passes the last bound message to the
 * click callback.
 */
package com.renneno.jiedan.ui.main.home.message.more

import android.view.View
import android.widget.TextView

import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.Message
import com.renneno.jiedan.ui.base.more.BaseMoreItemViewHolder

class MessageItemViewHolder(view: View, click: (Message) -> Unit) : BaseMoreItemViewHolder<Message>(view) {
    private val orderNo = view.findViewById<TextView>(R.id.orderNo)
    private val content = view.findViewById<TextView>(R.id.content)
    private val createTime = view.findViewById<TextView>(R.id.createTime)
    private val moreEnd = view.findViewById<TextView>(R.id.moreEnd)
    /**
     * The click listener is set only once, in init, so this field lets it report whichever item
     * was bound most recently as holders are reused.
     */
    private var message: Message? = null

    init {
        view.setOnClickListener {
            // Taps do nothing while no message is bound, including after bind was called with
            // null.
            message?.let(click)
        }
    }

    override fun bind(item: Message?, showMoreEnd: Boolean) {
        message = item
        orderNo.text = item?.orderNo
        content.text = item?.content
        createTime.text = item?.createTime
        moreEnd.visibility = if (showMoreEnd) View.VISIBLE else View.GONE
    }
}
