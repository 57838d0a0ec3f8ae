/*
 * Passes the bound NetworkState to the custom layout.
 */
package com.renneno.jiedan.binding

import androidx.databinding.BindingAdapter
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.ui.custom.NetworkStateLayout

object NetworkStateLayoutBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["networkState"])
    fun setNetworkState(layout: NetworkStateLayout, networkState: NetworkState?) {
        // A null state, for example before the LiveData has a value, leaves the layout in its last
        // state.
        if (networkState != null) {
            layout.setNetworkState(networkState)
        }
    }
}
