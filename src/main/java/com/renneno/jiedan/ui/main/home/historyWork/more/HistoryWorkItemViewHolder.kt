/*
 * Binds one ReportStaffTimes row: sign-in and sign-out times are formatted by DateUtils, the more
 * view is shown only when showMore is set, and a tap anywhere on the row passes the last bound
 * item to the click callback.
 */
package com.renneno.jiedan.ui.main.home.historyWork.more

import android.view.View
import android.widget.TextView


import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.ReportStaffTimes
import com.renneno.jiedan.ui.base.more.BaseMoreItemViewHolder
import com.renneno.jiedan.utils.DateUtils

class HistoryWorkItemViewHolder(view: View, private val click: (ReportStaffTimes) -> Unit) : BaseMoreItemViewHolder<ReportStaffTimes>(view) {

    /**
     * Set by bind and read by the click listener; while it is null (before the first bind, or
     * after binding null) a tap does nothing.
     */
    private var item: ReportStaffTimes? = null
    private val start: TextView
    private val end: TextView
    private val moreLoad: TextView

    init {
        start = view.findViewById(R.id.start)
        end = view.findViewById(R.id.end)
        moreLoad = view.findViewById(R.id.more)

        view.setOnClickListener {
            item?.let {

                click(it)
            }

        }

    }

    override fun bind(item: ReportStaffTimes?, showMore: Boolean) {
        this.item = item
        // A null item or a null time sets null text, so the field shows empty.
        start.text = item?.signInTime?.let { DateUtils.toYyyyMmDdHhMm(it) }
        end.text = item?.signOutTime?.let { DateUtils.toYyyyMmDdHhMm(it) }
        moreLoad.visibility = if (showMore) View.VISIBLE else View.GONE
    }
}
