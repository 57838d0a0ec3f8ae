/*
 * Sends a list of product SKU stock updates to the stock endpoint in one request and exposes the
 * response as a single item through ItemSourceFactory.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.ProductManageReq
import com.renneno.jiedan.data.net.item.ItemSourceFactory
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class ProductSkuStorageUpdateAppStockItemSourceFactory(
    private val repository: Repository,
    private val list: List<ProductManageReq>,
    scope: CoroutineScope,
    itemScope: CoroutineScope
) : ItemSourceFactory<MutableList<ProductManageReq>, Response<BaseBody<MutableList<ProductManageReq>>>>(itemScope) {

    /**
     * list goes out unchanged, and token!! throws NullPointerException when no token is set.
     */
    override suspend fun getResponse() =
        repository.service.appProductSkuStorageStock(
                "${repository.serverUrl}/product/app/product_sku_storage/stock",
                repository.token!!,
                list
            )

}
