package com.renneno.jiedan.data.net

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.renneno.jiedan.ext.MapMsgFunction

/**
 * Rewrites the message of each state: loading, success and error each by their own function,
 * which gets the state's message ("" when it has none).
 */
fun LiveData<NetworkState>.mapMsg(
    loading: ((String) -> String)?,
    success: ((String) -> String)?,
    error: ((String) -> String)?
): LiveData<NetworkState> {
    val function = MapMsgFunction(
        loading?.let { f -> { msg: String? -> f(msg ?: "") } },
        success?.let { f -> { msg: String? -> f(msg ?: "") } },
        error?.let { f -> { msg: String? -> f(msg ?: "") } }
    )
    return map { function.apply(it) }
}

fun LiveData<NetworkState>.mapMsg(loading: (String) -> String): LiveData<NetworkState> =
    mapMsg(loading, null, null)
