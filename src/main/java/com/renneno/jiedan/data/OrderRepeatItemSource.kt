/*
 * Sends the repeat action for one order id, with the token, as a single-item request.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.net.item.ItemSourceFactory

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class OrderRepeatItemSource(private val repository: Repository, private val id: String, workScope: CoroutineScope, cacheScope: CoroutineScope) : ItemSourceFactory<Any, Response<BaseBody<Any>>>(cacheScope) {
    override suspend fun getResponse() =
        repository.service.appOrdersRepeat("${repository.serverUrl}/order/app/orders/repeat", repository.token!!, id)
}
