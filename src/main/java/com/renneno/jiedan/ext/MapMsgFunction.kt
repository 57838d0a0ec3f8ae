/*
 * Rewrites a NetworkState's msg in place according to its status, passing the old msg to the
 * matching lambda. A null lambda leaves msg unchanged, and the same object is returned rather than
 * a copy.
 */
package com.renneno.jiedan.ext

import androidx.arch.core.util.Function

import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.Status

/**
 * @Name  MapMsgFunction
 * @Description 按请求状态改写 NetworkState 的提示信息
 */
class MapMsgFunction(
    private val loading: ((String?) -> String)?,
    private val success: ((String?) -> String)?,
    private val error: ((String?) -> String)?
) : Function<NetworkState, NetworkState> {
    override fun apply(input: NetworkState): NetworkState {
        when (input.status) {
            Status.LOADING -> loading?.let { input.msg = it.invoke(input.msg) }
            Status.SUCCESS -> success?.let { input.msg = it.invoke(input.msg) }
            Status.ERROR -> error?.let { input.msg = it.invoke(input.msg) }
        }
        return input
    }
}
