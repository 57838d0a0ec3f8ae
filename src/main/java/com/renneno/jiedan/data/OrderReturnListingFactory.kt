/*
 * Creates order-return data sources that all share this repository and scope.
 */
package com.renneno.jiedan.data

import kotlinx.coroutines.CoroutineScope

class OrderReturnListingFactory(
    val repository: Repository,
    private val scope: CoroutineScope
) : (Int) -> OrderReturnListingDataSource {

    override fun invoke(pageSize: Int): OrderReturnListingDataSource {
        return OrderReturnListingDataSource(this, scope, pageSize)
    }
}
