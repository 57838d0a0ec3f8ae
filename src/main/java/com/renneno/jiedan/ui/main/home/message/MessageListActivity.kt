/*
 * Shows the message center screen: a titled activity whose main area comes from
 * activity_message_list. start opens it with a plain explicit intent that carries no extras.
 */
package com.renneno.jiedan.ui.main.home.message

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BaseTitleActivity

class MessageListActivity : BaseTitleActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageListActivity::class.java))
        }
    }

    override fun setupTitle(): String {
        return "消息中心"
    }

    /**
     * The layout is inflated with attachToRoot false, so the base class decides where the view is
     * added.
     */
    override fun setupMainLayout(parent: ViewGroup): View {
        return layoutInflater.inflate(R.layout.activity_message_list, parent, false)
    }
}
