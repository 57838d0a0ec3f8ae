/*
 * Creates an OrderNotifyListingSource for any page size, sharing this object's repository and
 * scope.
 */
package com.renneno.jiedan.data

import kotlinx.coroutines.CoroutineScope

class OrderNotifyListingFactory(val repository: Repository, val scope: CoroutineScope): (Int) -> OrderNotifyListingSource {
    override fun invoke(pageSize: Int) = OrderNotifyListingSource(this, pageSize, scope)
}
