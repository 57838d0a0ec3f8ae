package com.renneno.jiedan.data

import androidx.lifecycle.LiveDataScope
import com.renneno.jiedan.data.net.NetworkState

/**
 * A piece of work that reports its progress into a liveData block.
 */
interface BaseBlock {
    suspend fun invoke(scope: LiveDataScope<NetworkState>)
}
