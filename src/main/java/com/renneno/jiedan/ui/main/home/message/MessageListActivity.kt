package com.renneno.jiedan.ui.main.home.message

import android.view.View
import android.view.ViewGroup

import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BaseTitleActivity

class MessageListActivity : BaseTitleActivity() {

    override fun setupTitle(): String {
        return "消息中心"
    }

    override fun setupMainLayout(parent: ViewGroup): View {
        return layoutInflater.inflate(R.layout.activity_message_list, parent, false)
    }
}
