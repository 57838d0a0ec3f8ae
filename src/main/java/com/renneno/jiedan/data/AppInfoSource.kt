/*
 * Fetches app info for one merchant number from a fixed version host instead of serverUrl, and
 * sends no login token, so it does not depend on loginData. The request is built on workScope.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.ApkData
import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.net.item.ItemSourceFactory
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class AppInfoSource(
    private val repository: Repository,
    private val merchantNum: String,
    scope: CoroutineScope,
    workScope: CoroutineScope
) : ItemSourceFactory<ApkData, Response<BaseBody<ApkData>>>(workScope) {
    override suspend fun getResponse(): Response<BaseBody<ApkData>> {
        return repository.service.getAppInfo(
            "http://version.app.example/apkStorage/getAppInfo",
            merchantNum
        )
    }
}
