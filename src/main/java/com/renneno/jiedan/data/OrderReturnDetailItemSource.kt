/*
 * Fetches the detail of one order return, chosen by its numeric id, as a single ReturnDetail item
 * through ItemSourceFactory.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.ReturnDetail
import com.renneno.jiedan.data.net.item.ItemSourceFactory

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class OrderReturnDetailItemSource(private val repository: Repository, private val returnId: Long, workScope: CoroutineScope, cacheScope: CoroutineScope) : ItemSourceFactory<ReturnDetail, Response<BaseBody<ReturnDetail>>>(cacheScope) {
    override suspend fun getResponse() =
        repository.service.orderReturnDetail("${repository.serverUrl}/order/app/order_return/$returnId", repository.token!!)
}
