/*
 * Loads merchant info from serverUrl with the login token, and is built on workScope. getResponse
 * throws a NullPointerException if no token is held, so run it only after login has set loginData.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.MerchantInfo
import com.renneno.jiedan.data.net.item.ItemSourceFactory
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class MerchantInfoSource(
    private val repository: Repository,
    scope: CoroutineScope,
    workScope: CoroutineScope
) : ItemSourceFactory<MerchantInfo, Response<BaseBody<MerchantInfo>>>(workScope) {
    override suspend fun getResponse(): Response<BaseBody<MerchantInfo>> {
        return repository.service.appMerchantInfo(
            "${repository.serverUrl}/merchant/app/merchant_info",
            repository.loginData?.token!!
        )
    }
}
