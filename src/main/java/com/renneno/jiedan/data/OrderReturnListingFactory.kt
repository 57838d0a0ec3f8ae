/*
 * Creates order-return data sources that all share this repository and scope.
 */
package com.renneno.jiedan.data

import kotlinx.coroutines.CoroutineScope

class OrderReturnListingFactory(
    val repository: Repository,
    private val scope: CoroutineScope
) : (Int) -> OrderReturnListingDataSource {

    override fun invoke(index: Int): OrderReturnListingDataSource {
        // The argument is used as both index and startPage, so invoke(1) starts loading at page 1.
        return OrderReturnListingDataSource(this, index, scope, index)
    }
}
