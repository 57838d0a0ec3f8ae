/*
 * Fetches the app's product categories as a single item for ItemSourceFactory, building the URL
 * from the repository's server address.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.net.item.ItemSourceFactory
import kotlinx.coroutines.CoroutineScope

class ProductCategoriesItemSourceFactory(
    private val repository: Repository,
    scope: CoroutineScope,
    itemScope: CoroutineScope
) : ItemSourceFactory(itemScope) {

    /**
     * token!! throws NullPointerException when no token is set.
     */
    override suspend fun getResponse() =
        repository.service.appProductCategory(
            "${repository.serverUrl}/product/app/product_category",
            repository.token!!
        )

}
