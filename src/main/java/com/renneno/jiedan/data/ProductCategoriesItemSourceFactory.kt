/*
 * Fetches the app's product categories as a single item for ItemSourceFactory, building the URL
 * from the repository's server address.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.ProductCategory
import com.renneno.jiedan.data.net.item.ItemSourceFactory
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class ProductCategoriesItemSourceFactory(
    private val repository: Repository,
    scope: CoroutineScope,
    itemScope: CoroutineScope
) : ItemSourceFactory<List<ProductCategory>, Response<BaseBody<List<ProductCategory>>>>(itemScope) {

    /**
     * token!! throws NullPointerException when no token is set.
     */
    override suspend fun getResponse() =
        repository.service.appProductCategory(
            "${repository.serverUrl}/product/app/product_category",
            repository.token!!
        )

}
