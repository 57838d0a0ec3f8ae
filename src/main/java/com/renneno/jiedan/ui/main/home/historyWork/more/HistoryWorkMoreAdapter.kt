/*
 * Creates row holders and the diff rules for the paged history-work list kept by BaseMoreAdapter.
 * Each holder inflates recycler_item_more_history_work against the parent without attaching it,
 * and a row tap goes straight to the itemClick given to the adapter.
 */
package com.renneno.jiedan.ui.main.home.historyWork.more

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.ReportStaffTimes
import com.renneno.jiedan.ui.base.more.BaseMoreAdapter
import com.renneno.jiedan.ui.base.more.BaseMoreItemViewHolder

class HistoryWorkMoreAdapter(private val itemClick: (ReportStaffTimes) -> Unit) : BaseMoreAdapter<ReportStaffTimes>(DIFF_CALLBACK) {
    override fun onCreateItemViewHolder(parent: ViewGroup): BaseMoreItemViewHolder<ReportStaffTimes> {
        return HistoryWorkItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_more_history_work, parent, false)
        ) {
            itemClick(it)
        }

    }

    companion object {
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<ReportStaffTimes>() {
            override fun areItemsTheSame(
                oldItem: ReportStaffTimes,
                newItem: ReportStaffTimes
            ): Boolean {
                // Identity is the id alone, so a row whose times change is updated in place
                // instead of removed and re-inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ReportStaffTimes,
                newItem: ReportStaffTimes
            ): Boolean {
                // Relies on ReportStaffTimes equality, so a row is rebound only when that reports
                // a difference.
                return oldItem == newItem
            }

        }
    }

}
