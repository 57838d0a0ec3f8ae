/*
 * Shows a list of strings in a RecyclerView, one view per entry, and passes the tapped string to
 * the click callback.
 */
package com.renneno.jiedan.ui.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class HistoryAdapter(
    @LayoutRes private val resId: Int,
    private val click: (String) -> Unit
) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    /**
     * Callers fill and change this list and must notify the adapter afterwards, because the
     * adapter itself never changes it.
     */
    val list: MutableList<String> = mutableListOf()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The root view of the layout given as resId must be a TextView, or this cast throws
        // ClassCastException.
        val textView: TextView = itemView as TextView
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = list[position]
        // The listener reads list[position] when tapped, so it reports whatever entry holds that
        // index at that moment.
        holder.textView.setOnClickListener {
            this.click(list[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(resId, parent, false)
        return ViewHolder(view)
    }
}
