/*
 * Loads the detail of one past shift from the staff report endpoint under serverUrl. The shift is
 * identified by the sign-in and sign-out time strings passed in. The source is built on workScope,
 * and getResponse throws a NullPointerException unless loginData holds a token.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.HistoricalShiftDetail
import com.renneno.jiedan.data.net.item.ItemSourceFactory
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class HistoricalShiftDetailSource(
    private val repository: Repository,
    private val signInTime: String,
    private val signOutTime: String,
    scope: CoroutineScope, workScope: CoroutineScope
) : ItemSourceFactory<HistoricalShiftDetail, Response<BaseBody<HistoricalShiftDetail>>>(workScope) {

    override suspend fun getResponse(): Response<BaseBody<HistoricalShiftDetail>> {
        return repository.service.appReportReportStaffTimesHistoricalDetails(
            "${repository.serverUrl}/system/app/report/report_staff_times/historical_details",
            repository.loginData?.token!!,
            signInTime, signOutTime
        )
    }
}
