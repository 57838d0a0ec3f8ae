package com.renneno.jiedan.ext

import androidx.arch.core.util.Function

import com.renneno.jiedan.data.net.NetworkState

/**
 * @Name  LiveDataExtMapMsgInlinedMapClosure
 * @Description 按请求状态改写 NetworkState 的提示信息
 */
class LiveDataExtMapMsgInlinedMapClosure<I, O>(
    private val loading: ((String?) -> String)?,
    private val success: ((String?) -> String)?,
    private val error: ((String?) -> String)?
) : Function<NetworkState, NetworkState> {
    override fun apply(input: NetworkState): NetworkState {
        // 状态顺序: 0 加载中, 1 成功, 2 失败
        when (input.status.ordinal) {
            0 -> loading?.let { input.msg = it.invoke(input.msg) }
            1 -> success?.let { input.msg = it.invoke(input.msg) }
            2 -> error?.let { input.msg = it.invoke(input.msg) }
        }
        return input
    }
}
