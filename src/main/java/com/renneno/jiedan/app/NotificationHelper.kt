/*
 * Posts push messages as high-importance notifications on one channel. Each call makes sure the
 * channel exists, builds an auto-cancelling notification with the launcher icon, and posts it
 * under a new id.
 */
package com.renneno.jiedan.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.renneno.jiedan.R

/**
 * Posts the push messages as system notifications, each with an id of its own.
 */
class NotificationHelper(private val context: Context) {
    val nmc = Managers(context)
    /**
     * Notification ids start at 100 and grow by one per post, so a new message never replaces an
     * earlier one.
     */
    private var nextId = 100

    fun notifyAliMessage(title: String?, content: String?) {
        // Channels exist only from API 26 on; creating a channel that already exists does not
        // reset the settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nmc.mNotificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .build()
        // Posts under the current id and then increments it, so the first message uses 100 and the
        // next uses 101.
        nmc.mNotificationManager.notify(nextId++, notification)
    }

    /**
     * Looks up the NotificationManager once, when the helper is constructed.
     */
    class Managers(context: Context) {
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    companion object {
        const val CHANNEL_ID = "AliMessage"
    }
}
