/*
 * Sends the refuse action for one order id, with the token, as a single-item request.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.net.item.ItemSourceFactory

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class OrderRefuseItemSource(private val repository: Repository, private val id: String, workScope: CoroutineScope, cacheScope: CoroutineScope) : ItemSourceFactory<Any, Response<BaseBody<Any>>>(cacheScope) {
    override suspend fun getResponse() =
        repository.service.appOrdersRefuse("${repository.serverUrl}/order/app/orders/refuse", repository.token!!, id)
}
