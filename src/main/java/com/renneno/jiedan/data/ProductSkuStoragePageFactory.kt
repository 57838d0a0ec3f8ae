/*
 * Acts as an (Int) -> data source function, so callers can invoke it directly with a page size.
 * Every source it creates shares the same repository, filters and scope.
 */
package com.renneno.jiedan.data

import kotlinx.coroutines.CoroutineScope

class ProductSkuStoragePageFactory(
    val repository: Repository,
    val sortField: String?,
    val sortOrder: String?,
    val cateId: Long?,
    val queryKey: String?,
    private val scope: CoroutineScope
) : (Int) -> ProductSkuStorageDataSource {

    override fun invoke(pageSize: Int): ProductSkuStorageDataSource {
        return ProductSkuStorageDataSource(
            this,
            scope,
            pageSize
        )
    }

}
