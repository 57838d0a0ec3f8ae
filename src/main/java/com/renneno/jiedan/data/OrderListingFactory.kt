/*
 * Creates an OrderListingSource for any page size, passing along this object's repository, status,
 * query and scope.
 */
package com.renneno.jiedan.data

import kotlinx.coroutines.CoroutineScope

class OrderListingFactory(val repository: Repository, val status: Int, val query: String?, val scope: CoroutineScope) : (Int) -> OrderListingSource {
    override fun invoke(pageSize: Int) = OrderListingSource(this, pageSize, scope)
}
