/*
 * Sends the delivery action for one order id, with the current token, as a single-item request.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.net.item.ItemSourceFactory

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class OrderDeliveryItemSource(private val repository: Repository, private val id: String, workScope: CoroutineScope, cacheScope: CoroutineScope) : ItemSourceFactory<Any, Response<BaseBody<Any>>>(cacheScope) {
    override suspend fun getResponse() =
        repository.service.appOrdersDelivery("${repository.serverUrl}/order/app/orders/delivery", repository.token!!, id)
}
