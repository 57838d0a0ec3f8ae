/*
 * Supplies the paged history-work data to BaseMoreViewModel by asking the repository for its
 * report-staff-time listing, tied to viewModelScope so its coroutines are cancelled when the view
 * model is cleared.
 */
package com.renneno.jiedan.ui.main.home.historyWork.more

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.renneno.jiedan.data.model.ReportStaffTimes
import com.renneno.jiedan.data.net.more.Listing
import com.renneno.jiedan.ui.base.more.BaseMoreViewModel

class HistoryWorkMoreViewModel(application: Application) : BaseMoreViewModel<ReportStaffTimes>(application) {

    override fun createListing(): Listing<ReportStaffTimes> {
        return repository.getReportStaffTimeListing(viewModelScope)
    }

}
