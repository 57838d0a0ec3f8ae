/*
 * Fetches the sales detail for the current token as a single item, and hands cacheScope to
 * ItemSourceFactory.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.SalesDetail
import com.renneno.jiedan.data.net.item.ItemSourceFactory

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class SalesDetailItemSource(private val repository: Repository, workScope: CoroutineScope, cacheScope: CoroutineScope) : ItemSourceFactory<SalesDetail, Response<BaseBody<SalesDetail>>>(cacheScope) {
    override suspend fun getResponse(): Response<BaseBody<SalesDetail>> {
        // Only the token is sent, and no order id. token!! throws NullPointerException if no token
        // has been set.
        return repository.service.appOrdersOrdersDetails("${repository.serverUrl}/order/app/orders/orders_details", repository.token!!)
    }
}
