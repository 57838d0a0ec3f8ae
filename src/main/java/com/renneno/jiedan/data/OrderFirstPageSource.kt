/*
 * Requests orders from serverUrl with the fixed arguments 1 and 20 and the status code of
 * TabStatus.STATUS_2, so every call asks for the same slice of orders. It needs loginData with a
 * token, or getResponse throws, and it is built on workScope.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.constants.TabStatus
import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.BaseList
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.data.net.item.ItemSourceFactory
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class OrderFirstPageSource(
    private val repository: Repository,
    scope: CoroutineScope,
    workScope: CoroutineScope
) : ItemSourceFactory<BaseList<OrderItem>, Response<BaseBody<BaseList<OrderItem>>>>(workScope) {

    override suspend fun getResponse(): Response<BaseBody<BaseList<OrderItem>>> {
        return repository.service.appOrders(
            "${repository.serverUrl}/order/app/orders",
            repository.loginData?.token!!,
            1, 20,
            TabStatus.STATUS_2.statusCode
        )
    }
}
