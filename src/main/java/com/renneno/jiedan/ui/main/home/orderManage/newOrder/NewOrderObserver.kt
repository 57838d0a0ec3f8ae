/*
 * Observes NetworkState LiveData for NewOrderActivity, with id choosing the reaction, and each of
 * ids 0 to 2 first shows the state dialog. Id 1 removes the clicked order from the list on
 * success, while id 2 opens the tab-status activity once the request succeeds or fails. Other ids
 * throw.
 */
package com.renneno.jiedan.ui.main.home.orderManage.newOrder

import androidx.lifecycle.Observer

import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.Status

class NewOrderObserver<T>(private val id: Int, private val activity: Any) : Observer<T> {
    override fun onChanged(it: T?) {
        when (id) {
            0 -> (activity as NewOrderActivity).showNetworkStateDialog(it as NetworkState)
            1 -> (activity as NewOrderActivity).let { na ->
                na.showNetworkStateDialog(it as NetworkState)
                when (it.status) {
                    Status.SUCCESS -> {
                        na.moreAdapter?.let { ma ->
                            na.clickedOrderItem?.let { ci ->
                                val index = ma.list.indexOf(ci)
                                if (index >= 0) {
                                    ma.list.removeAt(index)
                                    ma.notifyItemRemoved(index)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            2 -> (activity as NewOrderActivity).let { na ->
                na.showNetworkStateDialog(it as NetworkState?)
                // A null value makes both comparisons false, so there is no navigation, and any
                // other status also stays put.
                when (it?.status == Status.SUCCESS || it?.status == Status.ERROR) {
                    true -> na.startActivityOfTabStatus(na.viewModel.newTabStatus)
                    false -> {}
                }
            }
            else -> throw NullPointerException()
        }
    }
}
