/*
 * Runs a foreground service that accepts and prints orders automatically, one at a time. An
 * EventBus AutoOrderEvent replaces the in-memory order list. A coroutine loop on the main scope
 * checks the list every three seconds, and when no order is in progress it takes the first entry,
 * plays a sound and asks the repository to accept it. Observers on the returned LiveData states
 * then chain acceptance, a detail fetch and printing, and they update the single foreground
 * notification at each step. The processing flag and the removal of the finished item let the loop
 * move on to the next order.
 */
package com.renneno.jiedan.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer

import com.renneno.jiedan.R
import com.renneno.jiedan.app.App
import com.renneno.jiedan.constants.DispatchMode
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.Status
import com.renneno.jiedan.event.AutoOrderEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AutoOrderService: Service(), CoroutineScope by MainScope() {
    /**
     * Both are taken from the App singleton when the service object is constructed, before
     * onCreate runs.
     */
    private val repository = App.getInstance().repository
    private val voicePlayer = App.getInstance().voicePlayer
    /**
     * Assigned in onCreate before the first notify call; reading it any earlier would throw.
     */
    private lateinit var notificationManager: NotificationManager

    /**
     * Text for the notification; createNotification swaps a null or blank value for "0" or the
     * waiting message and stores it back.
     */
    private var pendingOrderNumber: String? = null
    private var message: String? = null
    private val orderList: MutableList<OrderItem> = mutableListOf()
    /**
     * True from the moment an order is taken until its chain ends in an error or a finished print;
     * while it is true the loop skips its turn, so only one order is handled at once.
     */
    private var processing = false

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "AutoOrderService",
                "自动接单",
                NotificationManager.IMPORTANCE_MIN)
                .apply {
                    description = "自动接单服务"
                }
            notificationManager.createNotificationChannel(channel)
        }
        // Notification id 1 is reused by every later notify call, so each status change redraws
        // this same foreground notification instead of adding new ones.
        startForeground(1, createNotification())
        //注册广播事件
        EventBus.getDefault().register(this)
        // Poll every 3 seconds and accept the first pending order when idle
        launch {
            delay(3000)
            while (true) {
                if (!processing) {
                    processing = true
                    // Shows how many orders are queued, including the one about to be taken; three
                    // queued orders display 3.
                    pendingOrderNumber = orderList.size.toString()
                    notificationManager.notify(1, createNotification())
                    // With nothing queued, clearing message makes createNotification fall back to
                    // the waiting text, and the flag is released at once so the next tick checks
                    // again.
                    if (orderList.isEmpty()) {
                        message = null
                        notificationManager.notify(1, createNotification())
                        processing = false
                    } else {
                        voicePlayer.playSound(voicePlayer.newOrdersSoundId)
                        val item = orderList[0]
                        // Third-party delivery orders send isCall 1, and every other mode sends 0.
                        val dispatch = if (item.dispatchMode == DispatchMode.THIRD_DELIVERY) 1 else 0
                        val networkState = repository.orderReceiptIteming(
                            scope = this@AutoOrderService,
                            id = item.id,
                            dispatchMode = item.dispatchMode?.modeCode!!,
                            isCall = dispatch,
                            shopRemark = null
                        ).networkState
                        // A plain Service is not a LifecycleOwner, so the status is observed with
                        // observeForever; each status change rewrites the notification text.
                        networkState.observeForever(object : Observer<NetworkState> {
                            override fun onChanged(state: NetworkState) {
                                when (state.status) {
                                    Status.LOADING -> {
                                        message = "单号: ${item.orderNo}"
                                        message += ", 自动接单处理中..."
                                        notificationManager.notify(1, createNotification())
                                    }
                                    // A failed acceptance drops the order and frees the loop, so
                                    // the next tick moves on to whatever is first in the list
                                    // then.
                                    Status.ERROR -> {
                                        message = "单号: ${item.orderNo}"
                                        message += ", 自动接单错误"
                                        message += "\n错误信息: ${state.msg}"
                                        notificationManager.notify(1, createNotification())
                                        processing = false
                                        // remove matches by equality, so if an event has replaced
                                        // the list meanwhile with no equal item, nothing is
                                        // removed.
                                        orderList.remove(item)
                                    }
                                    // Acceptance alone does not end processing: the order detail
                                    // is fetched and printed first, and only those results release
                                    // the flag.
                                    Status.SUCCESS -> {
                                        message = "单号: ${item.orderNo}"
                                        message += ", 自动接单成功"
                                        notificationManager.notify(1, createNotification())

                                        val detail = repository.getOrderDetailIteming(
                                            this@AutoOrderService,
                                            id = item.id
                                        )
                                        detail.networkState.observeForever(object : Observer<NetworkState> {
                                            override fun onChanged(state: NetworkState) {
                                                // Only a detail error releases the flag here; on
                                                // success the item observer below continues the
                                                // chain.
                                                if (state.status == Status.ERROR) {
                                                    processing = false
                                                    orderList.remove(item)
                                                }
                                            }
                                        })
                                        detail.item.observeForever(object : Observer<OrderItem> {
                                            override fun onChanged(newItem: OrderItem?) {
                                                // Each emitted detail starts a print of that
                                                // refreshed order rather than the queued copy.
                                                repository.printOrderItem(this@AutoOrderService, newItem!!, true).observeForever(object : Observer<NetworkState> {
                                                    override fun onChanged(state: NetworkState) {
                                                        when (state.status) {
                                                            Status.LOADING -> {
                                                                message = "打印订单中..."
                                                                notificationManager.notify(1, createNotification())
                                                            }
                                                            Status.SUCCESS -> {
                                                                message = "打印成功"
                                                                notificationManager.notify(1, createNotification())
                                                            }
                                                            Status.ERROR -> {
                                                                message = "打印失败"
                                                                notificationManager.notify(1, createNotification())
                                                            }
                                                        }
                                                        // A print success and a print failure both finish
                                                        // the order, so the queue advances either way.
                                                        if (state.status != Status.LOADING) {
                                                            processing = false
                                                            orderList.remove(item)
                                                        }
                                                    }
                                                })
                                            }
                                        })
                                    }
                                }
                            }
                        })
                    }
                }
                // Pauses three seconds between ticks whether or not an order was started.
                delay(3000)
            }
        }
    }

    /**
     * Replaces the queue with the event's list rather than appending, so an empty list clears
     * every pending order; an order already in progress keeps running with the item it captured.
     */
    @Subscribe
    fun onAutoOrderEvent(autoOrderEvent: AutoOrderEvent) {
        val list = autoOrderEvent.orderList
        orderList.clear()
        if (list.isNotEmpty()) {
            orderList.addAll(list)
        }
    }

    /**
     * Fills the custom layout with the count and message; the channel id matches the one created
     * in onCreate, and minimum importance and priority keep the notification unobtrusive.
     */
    private fun createNotification(): Notification {
        val remoteViews = RemoteViews(packageName, R.layout.notification_auto_order)

        // The defaults are written back into the fields, so they stay until the loop sets new
        // values.
        if (pendingOrderNumber.isNullOrBlank()) {
            pendingOrderNumber = "0"
        }
        if (message.isNullOrBlank()) {
            message = getString(R.string.message_wait_new_order)
        }
        remoteViews.setTextViewText(R.id.number, pendingOrderNumber)
        remoteViews.setTextViewText(R.id.message, message)

        val builder = NotificationCompat.Builder(this, "AutoOrderService")
        builder.run {
            setSmallIcon(R.mipmap.ic_launcher)
            setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            setVibrate(null)
            setPriority(NotificationCompat.PRIORITY_MIN)
            setCustomContentView(remoteViews)
        }
        return builder.build()
    }

    /**
     * cancel() cancels the MainScope, which ends the polling loop; unregistering stops further
     * AutoOrderEvent delivery to this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        EventBus.getDefault().unregister(this)
        cancel()
    }
}
