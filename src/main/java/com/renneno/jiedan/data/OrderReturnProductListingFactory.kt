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

    /**
     * The index becomes both the index and the start page.
     */
    override fun invoke(index: Int): OrderReturnProductListingDataSource {
        return OrderReturnProductListingDataSource(this, index, scope, index)
    }
}
