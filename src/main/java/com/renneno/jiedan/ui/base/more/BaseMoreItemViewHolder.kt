/*
 * Row holder for items; bind gets a possibly null item and the adapter's end flag.
 */
package com.renneno.jiedan.ui.base.more

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseMoreItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(t: T?, loadEnd: Boolean)

}
