/*
 * Supplies BaseDataSource with the paged order-notification request, built from the parent's
 * repository, for a given page index and size.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.BaseList
import com.renneno.jiedan.data.model.Message
import com.renneno.jiedan.data.net.more.BaseDataSource

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class OrderNotifyListingSource(private val parent: OrderNotifyListingFactory, pageSize: Int, scope: CoroutineScope): BaseDataSource<Message, Response<BaseBody<BaseList<Message>>>>(scope, pageSize) {
    /**
     * The two trailing arguments are always "id" and "desc", so callers cannot change them. A
     * missing token makes token!! throw before the call.
     */
    override suspend fun getRequest(pageIndex: Int, pageSize: Int) =
        parent.repository.service.appOrderNotify( "${parent.repository.serverUrl}/order/app/order_notify", parent.repository.token!!, pageIndex, pageSize, "id", "desc")
}
