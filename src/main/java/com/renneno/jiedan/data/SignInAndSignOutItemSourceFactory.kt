/*
 * Posts a sign action of the given type to the staff times sign endpoint and returns the untyped
 * BaseBody response as a single item.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.net.item.ItemSourceFactory
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class SignInAndSignOutItemSourceFactory(
    private val repository: Repository,
    private val type: Int,
    scope: CoroutineScope,
    itemScope: CoroutineScope
) : ItemSourceFactory<Any, Response<BaseBody<Any>>>(itemScope) {

    /**
     * type is passed through unchanged, with no range check here. token!! throws
     * NullPointerException when no token is set.
     */
    override suspend fun getResponse() =
        repository.service.appReportReportStaffTimesSignPost(
            "${repository.serverUrl}/system/app/report/report_staff_times/sign",
            repository.token!!,
            type
        )

}
