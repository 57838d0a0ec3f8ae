/*
 * Receives push messages from the Alibaba push SDK, logs their title and content, and reposts them
 * as an AliEvent on the default EventBus for subscribers to handle.
 */
package com.renneno.jiedan.push

import android.content.Context
import android.util.Log

import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.renneno.jiedan.event.AliEvent

import org.greenrobot.eventbus.EventBus

class AliMsgReceiver: MessageReceiver() {
    override fun onMessage(context: Context?, cPushMessage: CPushMessage?) {
        val title = cPushMessage!!.title
        val content = cPushMessage.content
        Log.d("AliMsgReceiver", "title = $title, content = $content")

        EventBus.getDefault().post(AliEvent(title, content))
    }

}
