/*
 * Sends the pt_md action for one order id, with the token, through ItemSourceFactory.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.net.item.ItemSourceFactory

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class OrderPtToMdItemSource(private val repository: Repository, private val id: String, workScope: CoroutineScope, cacheScope: CoroutineScope) : ItemSourceFactory<Any, Response<BaseBody<Any>>>(cacheScope) {
    override suspend fun getResponse() =
        repository.service.appOrdersPtMd("${repository.serverUrl}/order/app/orders/pt_md", repository.token!!, id)
}
