package com.renneno.jiedan.ui.main.home.historyWork

import android.view.View
import android.view.ViewGroup

import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BaseTitleActivity

class HistoryWorkListActivity : BaseTitleActivity() {
    override fun setupMainLayout(parent: ViewGroup): View {
        return layoutInflater.inflate(R.layout.activity_history_work_list, parent, false)
    }

    override fun setupTitle(): String = "历史班次"
}
