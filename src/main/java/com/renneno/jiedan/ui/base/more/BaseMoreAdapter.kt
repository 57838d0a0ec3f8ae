/*
 * Wraps a paged list adapter so one footer row, with load progress or an error and retry, follows
 * the data items whenever the network state is anything but success. setNetworkState tells
 * RecyclerView whether the footer was inserted, removed or changed, and view type 0 is the footer
 * while 1 is a subclass item.
 */
package com.renneno.jiedan.ui.base.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renneno.jiedan.R
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.Status

abstract class BaseMoreAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) : PagedListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Starts null, which does not equal SUCCESS, so the footer row exists until a success state
     * arrives, with its progress bar, retry and message all hidden.
     */
    private var networkState: NetworkState? = null
    /**
     * Read when a footer holder is created, so it must be set before the first footer is built.
     */
    var retryCallback: (() -> Unit)? = null
    var loadEnd = false

    override fun getItemCount(): Int = super.getItemCount() + if (hasExtraRow()) 1 else 0

    // View type 0 is the network state footer row, 1 is a regular item
    override fun getItemViewType(position: Int) = if (hasExtraRow() && position == itemCount - 1) 0 else 1

    fun hasExtraRow() = networkState != NetworkState(Status.SUCCESS)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The flag is true only for the last row when no footer exists; with 10 items plus a
            // footer, itemCount is 11 and position 10 is the footer, so no item gets true.
            1 -> (holder as BaseMoreItemViewHolder<T>).bind(getItem(position), position == itemCount - 1 && loadEnd)

            0 -> {
                val ns = networkState
                val stateHolder = holder as NetworkStateItemViewHolder
                stateHolder.progressBar.visibility = if (ns?.status == Status.LOADING) View.VISIBLE else View.GONE
                stateHolder.retry.visibility = if (ns?.status == Status.ERROR) View.VISIBLE else View.GONE
                stateHolder.textMsg.visibility = if (ns?.status == Status.ERROR) View.VISIBLE else View.GONE
                stateHolder.textMsg.text = ns?.msg
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> onCreateItemViewHolder(parent)
            0 -> {
                NetworkStateItemViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_item_network_state, parent, false), retryCallback)
            }
            else -> throw IllegalArgumentException("unknown view type")
        }

    abstract fun onCreateItemViewHolder(parent: ViewGroup): BaseMoreItemViewHolder<T>

    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = networkState
        val hadExtraRow = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            // The footer sits right after the data items, so its index is super.getItemCount(),
            // for example 20 when there are 20 items.
            if (hadExtraRow) notifyItemRemoved(super.getItemCount())
            else notifyItemInserted(super.getItemCount())
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }


}
