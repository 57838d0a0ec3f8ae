/*
 * Holds the product filters once and builds data sources that read them through this reference.
 */
package com.renneno.jiedan.data

import kotlinx.coroutines.CoroutineScope

class OrderReturnProductListingFactory(
    val repository: Repository,
    val orderId: String?,
    val startPrice: String?,
    val endPrice: String?,
    val nameOrCode: String?,
    private val scope: CoroutineScope
) : (Int) -> OrderReturnProductListingDataSource {

    override fun invoke(pageSize: Int): OrderReturnProductListingDataSource {
        return OrderReturnProductListingDataSource(this, scope, pageSize)
    }
}
