/*
 * Holds the message, progress and retry views of a list status row so an adapter can switch
 * between them.
 */
package com.renneno.jiedan.ui.base.more

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renneno.jiedan.R

class NetworkStateItemViewHolder(
    view: View,
    private val retryCallback: (() -> Unit)?
) : RecyclerView.ViewHolder(view) {

    val textMsg = view.findViewById<TextView>(R.id.text_msg)
    val progressBar = view.findViewById<LinearLayout>(R.id.progress_bar)
    val retry = view.findViewById<TextView>(R.id.retry)

    init {
        // A tap anywhere on the row retries; with a null callback the tap does nothing.
        view.setOnClickListener {
            retryCallback?.invoke()
        }
    }

}
