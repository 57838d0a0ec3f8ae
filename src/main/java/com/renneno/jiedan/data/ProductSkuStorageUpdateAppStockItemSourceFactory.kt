/*
 * Sends a list of product SKU stock updates to the stock endpoint in one request and exposes the
 * response as a single item through ItemSourceFactory.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.net.item.ItemSourceFactory
import kotlinx.coroutines.CoroutineScope

class ProductSkuStorageUpdateAppStockItemSourceFactory(
    private val repository: Repository,
    private val list: List<Any?>,
    scope: CoroutineScope,
    itemScope: CoroutineScope
) : ItemSourceFactory(itemScope) {

    /**
     * list goes out unchanged; its elements are Any?, so their shape is not checked at compile
     * time. token!! throws NullPointerException when no token is set.
     */
    override suspend fun getResponse() =
        repository.service.appProductSkuStorageStock(
                "${repository.serverUrl}/product/app/product_sku_storage/stock",
                repository.token!!,
                list
            )

}
