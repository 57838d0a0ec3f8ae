/*
 * Loads returned-order products page by page, filtered by the order id, price range and
 * name-or-code stored on the factory. BaseDataSource calls getRequest for each page, and the
 * filters stay the same for the factory's lifetime.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.BaseList
import com.renneno.jiedan.data.model.Product
import com.renneno.jiedan.data.net.more.BaseDataSource
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class OrderReturnProductListingDataSource(
    private val factory: OrderReturnProductListingFactory,
    scope: CoroutineScope,
    pageSize: Int
) : BaseDataSource<Product, Response<BaseBody<BaseList<Product>>>>(scope, pageSize) {

    /**
     * Null filters are passed on as null, while a null repository token throws
     * NullPointerException.
     */
    override suspend fun getRequest(page: Int, pageSize: Int): Response<BaseBody<BaseList<Product>>> {
        return factory.repository.service.appOrderOrderReturnProduct(
            factory.repository.serverUrl + "/order/app/order_return/product",
            factory.repository.token!!,
            page,
            pageSize,
            orderId = factory.orderId,
            startPrice = factory.startPrice,
            endPrice = factory.endPrice,
            nameOrCode = factory.nameOrCode
        )
    }
}
