/*
 * Wraps one API call: a subclass supplies getResponse, and run reports LOADING first, then SUCCESS
 * or ERROR through networkState. The payload goes to data only when the body's code is 200.
 */
package com.renneno.jiedan.data.net

import com.renneno.jiedan.data.model.BaseBody
import kotlinx.coroutines.CancellationException
import retrofit2.Response

abstract class ResponseCallback<T, U : Response<BaseBody<T>>> {

    suspend fun run(networkState: (NetworkState) -> Unit, data: ((T) -> Unit)) {
        try {
            networkState(NetworkState(Status.LOADING))
            val response = getResponse()
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    // 这里面追加自己的业务处理
                    if (body.code == 200) {
                        // SUCCESS is reported before data runs. An exception thrown inside data is
                        // caught below, so ERROR can follow SUCCESS.
                        networkState(NetworkState(Status.SUCCESS))
                        body.data.let {
                            data.invoke(it)
                        }
                    } else {
                        // 失败
                        networkState(NetworkState(Status.ERROR, body.message ?: "unknown error"))
                    }
                } ?: kotlin.run {
                    // 其他错误
                    networkState(NetworkState(Status.ERROR, "unknown error"))
                }
            } else {
                // 网络错误
                networkState(NetworkState(Status.ERROR, response.errorBody()?.string() ?: "unknown error"))
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being reported as an ERROR.
            throw e
        } catch (e: Exception) {
            // 失败
            networkState(NetworkState(Status.ERROR, e.message ?: "unknown error"))
        }
    }

    abstract suspend fun getResponse(): U
}
