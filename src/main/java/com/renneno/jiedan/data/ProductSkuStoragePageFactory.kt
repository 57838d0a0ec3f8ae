/*
 * Acts as an (Int) -> data source function, so callers can invoke it directly with a page number.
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
) : Function1<Int, ProductSkuStorageDataSource> {

    override fun invoke(page: Int): ProductSkuStorageDataSource {
        return ProductSkuStorageDataSource(
            this@ProductSkuStoragePageFactory,
            page,
            scope,
            page
        )
    }

}
