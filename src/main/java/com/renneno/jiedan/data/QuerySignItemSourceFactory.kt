/*
 * Fetches sign data from the staff times sign endpoint, typed as SignData inside BaseBody inside a
 * Retrofit Response.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.SignData
import com.renneno.jiedan.data.net.item.ItemSourceFactory
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class QuerySignItemSourceFactory(
    private val repository: Repository,
    scope: CoroutineScope,
    itemScope: CoroutineScope
) : ItemSourceFactory<SignData, Response<BaseBody<SignData>>>(itemScope) {

    /**
     * Uses the same URL as SignInAndSignOutItemSourceFactory, but calls
     * appReportReportStaffTimesSignGet with no type argument. token!! throws NullPointerException
     * when no token is set.
     */
    override suspend fun getResponse() =
        repository.service.appReportReportStaffTimesSignGet(
            "${repository.serverUrl}/system/app/report/report_staff_times/sign",
            repository.token!!
        )


}
