/*
 * Supplies order-return records page by page. BaseDataSource calls getRequest for each page, and
 * this fetches it from the order_return endpoint through the factory's shared repository.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.BaseList
import com.renneno.jiedan.data.model.ReturnItem
import com.renneno.jiedan.data.net.more.BaseDataSource
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class OrderReturnListingDataSource(
    private val factory: OrderReturnListingFactory,
    scope: CoroutineScope,
    pageSize: Int
) : BaseDataSource<ReturnItem, Response<BaseBody<BaseList<ReturnItem>>>>(scope, pageSize) {

    /**
     * A null repository token throws NullPointerException here, and every page sends the same
     * fixed "id" and "desc" values.
     */
    override suspend fun getRequest(page: Int, pageSize: Int): Response<BaseBody<BaseList<ReturnItem>>> {
        return factory.repository.service.appOrderReturn(
            factory.repository.serverUrl + "/order/app/order_return",
            factory.repository.token!!,
            page,
            pageSize,
            "id",
            "desc"
        )
    }

}
