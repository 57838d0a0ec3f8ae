/*
 * Shows the history-work list through BaseMoreFragment, supplying its own view model and adapter
 * and enabling swipe refresh. A tapped row opens HistoryWorkDetailActivity with that row's sign-in
 * and sign-out times turned to text in the extras signInTime and signOutTime. A load is requested
 * through refresh each time the view is created.
 */
package com.renneno.jiedan.ui.main.home.historyWork.more

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.renneno.jiedan.data.model.ReportStaffTimes
import com.renneno.jiedan.ui.base.more.BaseMoreAdapter
import com.renneno.jiedan.ui.base.more.BaseMoreFragment
import com.renneno.jiedan.ui.base.more.BaseMoreViewModel
import com.renneno.jiedan.ui.main.home.historyWork.detail.HistoryWorkDetailActivity
import com.renneno.jiedan.utils.DateUtils

class HistoryWorkMoreFragment : BaseMoreFragment<ReportStaffTimes>() {


    private val viewModel by viewModels<HistoryWorkMoreViewModel>()
    override fun getViewModel(): BaseMoreViewModel<ReportStaffTimes> {
        return viewModel

    }

    override fun onCreateAdapter(): BaseMoreAdapter<ReportStaffTimes> {
        return HistoryWorkMoreAdapter {
            // Both times must convert to text; a null result makes the !! throw before the
            // activity is started.
            val start = DateUtils.toText(it.signInTime)!!
            val end = DateUtils.toText(it.signOutTime)!!
            val i = Intent(requireContext(), HistoryWorkDetailActivity::class.java)
            i.putExtra("signInTime", start)
            i.putExtra("signOutTime", end)
            requireContext().startActivity(i)

        }
    }

    override fun isSwipeRefreshEnable() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs on every view creation, including a return from the back stack, so
        // each one asks for a new load.
        viewModel.refresh()
    }


}
