/*
 * Sends a list of product SKU rack assignments to the racks endpoint in one request and exposes
 * the response as a single item.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.ProductManageReq
import com.renneno.jiedan.data.net.item.ItemSourceFactory
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class ProductSkuStorageRacksItemSourceFactory(
    private val repository: Repository,
    private val list: List<ProductManageReq>,
    scope: CoroutineScope,
    itemScope: CoroutineScope
) : ItemSourceFactory<MutableList<ProductManageReq>, Response<BaseBody<MutableList<ProductManageReq>>>>(itemScope) {

    /**
     * list goes out unchanged, and token!! throws NullPointerException when no token is set.
     */
    override suspend fun getResponse() =
        repository.service.appProductSkuStorageRacks(
            "${repository.serverUrl}/product/app/product_sku_storage/racks",
            repository.token!!,
            list
        )

}
