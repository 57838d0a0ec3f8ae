/*
 * Turns pages of Message into list rows. Each row holder is inflated from
 * recycler_item_more_message and forwards taps to the itemClick given to the constructor, while
 * DIFF_CALLBACK lets the base adapter work out which rows changed between old and new lists.
 */
package com.renneno.jiedan.ui.main.home.message.more

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.Message
import com.renneno.jiedan.ui.base.more.BaseMoreAdapter
import com.renneno.jiedan.ui.base.more.BaseMoreItemViewHolder

class MessageMoreAdapter(private val itemClick: (Message) -> Unit) : BaseMoreAdapter<Message>(DIFF_CALLBACK) {

    override fun onCreateItemViewHolder(parent: ViewGroup): BaseMoreItemViewHolder<Message> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.recycler_item_more_message, parent, false)
        return MessageItemViewHolder(view) {
            itemClick(it)
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Message>() {
            override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
                // Two rows count as the same item when their ids match, even if other fields
                // differ.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
                // Relies on Message's equals, so a matching row is rebound only when equals
                // reports a difference; without an override this compares identity.
                return oldItem == newItem
            }
        }
    }
}
