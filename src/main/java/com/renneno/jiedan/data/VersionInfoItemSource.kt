/*
 * Fetches the app version information for the stored merchant number as a single item through
 * ItemSourceFactory.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.ApkData
import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.net.item.ItemSourceFactory

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class VersionInfoItemSource(private val repository: Repository, workScope: CoroutineScope, cacheScope: CoroutineScope) : ItemSourceFactory<ApkData, Response<BaseBody<ApkData>>>(cacheScope) {
    override suspend fun getResponse() =
        repository.service.getAppInfo("http://version.app.example/apkStorage/getAppInfo", repository.prefManager.merchantNum!!)
}
