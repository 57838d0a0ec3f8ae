package com.renneno.jiedan.data.net.more

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.BaseList
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.Status
import retrofit2.Response

/**
 * Reads one page: on success hands on its items and the next page's key, which is null once the
 * pages read so far hold all `total` items or the page came back empty.
 */
fun <T> Response<BaseBody<BaseList<T>>>.exec(
    page: Int,
    pageSize: Int,
    onSuccess: (list: List<T>, networkState: NetworkState, nextKey: Int?) -> Unit,
    onError: (networkState: NetworkState) -> Unit
) {
    val body = body()
    when {
        !isSuccessful -> onError(NetworkState(Status.ERROR, errorBody()?.string() ?: "unknown error"))
        body == null -> onError(NetworkState(Status.ERROR, "unknown error"))
        body.code != 200 -> onError(NetworkState(Status.ERROR, body.message, body.code))
        else -> {
            val list = body.data?.list ?: emptyList()
            val end = list.isEmpty() || page * pageSize >= (body.data?.total ?: 0)
            onSuccess(list, NetworkState(Status.SUCCESS), if (end) null else page + 1)
        }
    }
}
