/*
 * Supplies BaseDataSource with the order-list request for a given page index and size, filtered by
 * the status and query held in the parent OrderListingFactory.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.BaseList
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.data.net.more.BaseDataSource

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class OrderListingSource(private val parent: OrderListingFactory, pageSize: Int, scope: CoroutineScope): BaseDataSource<OrderItem, Response<BaseBody<BaseList<OrderItem>>>>(scope, pageSize) {
    // The two trailing filter parameters of appOrders keep their defaults.
    override suspend fun getRequest(pageIndex: Int, pageSize: Int) =
        parent.repository.service.appOrders("${parent.repository.serverUrl}/order/app/orders", parent.repository.token!!, pageIndex, pageSize, parent.status, parent.query)
}
