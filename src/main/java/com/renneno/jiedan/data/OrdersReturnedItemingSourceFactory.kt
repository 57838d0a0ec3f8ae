/*
 * Posts one ReturnedDto to the orders/returned endpoint as a single request. ItemSourceFactory,
 * built on itemScope, calls getResponse and receives the raw Retrofit response.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.ReturnedDto
import com.renneno.jiedan.data.net.item.ItemSourceFactory
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class OrdersReturnedItemingSourceFactory(
    private val repository: Repository,
    private val body: ReturnedDto,
    scope: CoroutineScope,
    itemScope: CoroutineScope
) :
    ItemSourceFactory<Any, Response<BaseBody<Any>>>(itemScope) {


    /**
     * The same body is sent on every call, and a null token throws NullPointerException.
     */
    override suspend fun getResponse(): Response<BaseBody<Any>> {
        return repository.service.ordersReturned(
            repository.serverUrl + "/order/app/orders/returned",
            repository.token!!,
            body
        )
    }

}
