/*
 * Supplies BaseDataSource with the paged staff sign-in time report request for a given page index
 * and size, built from the parent's repository.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.BaseList
import com.renneno.jiedan.data.model.ReportStaffTimes
import com.renneno.jiedan.data.net.more.BaseDataSource

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class ReportStaffTimeListingSource(private val parent: ReportStaffTimeListingFactory, pageSize: Int, scope: CoroutineScope): BaseDataSource<ReportStaffTimes, Response<BaseBody<BaseList<ReportStaffTimes>>>>(scope, pageSize) {
    /**
     * The two trailing arguments are always "sign_in_time" and "desc", and no filter is passed. A
     * null token makes token!! throw NullPointerException.
     */
    override suspend fun getRequest(pageIndex: Int, pageSize: Int) =
        parent.repository.service.appReportReportStaffTimes( "${parent.repository.serverUrl}/system/app/report/report_staff_times", parent.repository.token!!, pageIndex, pageSize, "sign_in_time", "desc")
}
