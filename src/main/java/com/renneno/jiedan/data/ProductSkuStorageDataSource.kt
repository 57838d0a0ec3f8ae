/*
 * Loads one page of product SKU storage records for the paging base class. It reads the repository
 * and the filter settings from the factory that created it. Each request combines the base class's
 * page and size with the factory's sort field, sort order, category and search key.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.BaseList
import com.renneno.jiedan.data.model.ProductSkuStorage
import com.renneno.jiedan.data.model.ProductSkuStorageConditionVo
import com.renneno.jiedan.data.net.more.BaseDataSource
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class ProductSkuStorageDataSource(
    private val factory: ProductSkuStoragePageFactory,
    scope: CoroutineScope,
    pageSize: Int
) : BaseDataSource<ProductSkuStorage, Response<BaseBody<BaseList<ProductSkuStorage>>>>(
    scope,
    pageSize
) {

    /**
     * factory.run makes repository and the filter names resolve to the factory's properties.
     */
    override suspend fun getRequest(page: Int, pageSize: Int) =
        factory.run {
            // token!! throws NullPointerException when no token is set.
            repository.service.appProductSkuStorage(
                "${repository.serverUrl}/product/app/product_sku_storage",
                repository.token!!,
                ProductSkuStorageConditionVo(sortField = sortField,sortOrder = sortOrder, cateId = cateId, page = page,size = pageSize,queryKey = queryKey)
            )
        }

}
