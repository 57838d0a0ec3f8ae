/*
 * Pairs the read-only result and network-state streams handed to observers.
 */
package com.renneno.jiedan.data.net.item

import androidx.lifecycle.LiveData
import com.renneno.jiedan.data.net.NetworkState

data class Iteming<T>(val item: LiveData<T>, val networkState: LiveData<NetworkState>)
