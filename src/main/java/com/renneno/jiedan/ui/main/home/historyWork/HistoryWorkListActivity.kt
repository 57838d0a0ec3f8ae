/*
 * Inflates the history-work list layout into the parent that BaseTitleActivity supplies, with a
 * fixed title, and start opens this screen through an explicit intent that carries no extras.
 */
package com.renneno.jiedan.ui.main.home.historyWork

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BaseTitleActivity

class HistoryWorkListActivity : BaseTitleActivity() {
    override fun setupMainLayout(parent: ViewGroup): View {
        return layoutInflater.inflate(R.layout.activity_history_work_list, parent, false)
    }

    override fun setupTitle(): String = "历史班次"

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, HistoryWorkListActivity::class.java))
        }
    }
}
