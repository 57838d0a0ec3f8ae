/*
 * Main screen after login: it hosts the bottom navigation and reacts to order, sign-in, network
 * and logout updates from MainViewModel, and it handles push messages that arrive as AliEvent
 * through EventBus. Polled new orders go one of three ways: they are dropped with a toast when not
 * signed in, handed to auto-ordering through AutoOrderEvent, or compared with the order numbers
 * from the previous poll. onCreate binds the push channel under an alias, starts the Cactus
 * keep-alive and registers with EventBus. onDestroy undoes each of these, plus the
 * forever-observer, and stops AutoOrderService, so the two methods must stay in step.
 */
package com.renneno.jiedan.ui.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gyf.cactus.Cactus
import com.gyf.cactus.entity.CactusConfig
import com.gyf.cactus.ext.register
import com.gyf.cactus.ext.unregister
import com.renneno.jiedan.R
import com.renneno.jiedan.app.App
import com.renneno.jiedan.app.getApp
import com.renneno.jiedan.app.getNotificationHelper
import com.renneno.jiedan.app.getVoicePlayer
import com.renneno.jiedan.constants.SignStatus
import com.renneno.jiedan.data.model.AliMessage
import com.renneno.jiedan.data.model.AliNewOrder
import com.renneno.jiedan.data.model.BaseList
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.event.AliEvent
import com.renneno.jiedan.event.AutoOrderEvent
import com.renneno.jiedan.push.AliPushBindAccountCallback
import com.renneno.jiedan.service.AutoOrderService
import com.renneno.jiedan.ui.base.BaseVersionActivity
import com.renneno.jiedan.ui.login.LoginActivity
import com.renneno.jiedan.ui.main.home.orderManage.newOrder.NewOrderActivity
import com.renneno.jiedan.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseVersionActivity() {
    private val viewModel by viewModels<MainViewModel>()

    /**
     * Time of the last back press that showed the exit toast; 0 means none has been recorded yet.
     */
    private var currentTimeMillis: Long = 0

    //检测店铺新订单
    private var orderNoList: MutableList<String> = mutableListOf()
    /**
     * Kept in a field because observeForever is not tied to the lifecycle, so onDestroy needs this
     * same instance to remove it.
     */
    private lateinit var newOrderObserver: Observer<BaseList<OrderItem>>

    override fun onBackPressed() {
        // Double-press to exit: a press at 10,000 ms followed by one at 11,000 ms gives an
        // interval of 1000 and finishes the activity, while a second press at 12,000 ms (2000 >
        // 1500) only shows the toast again and restarts the window.
        val timeInterval = System.currentTimeMillis() - currentTimeMillis
        if (currentTimeMillis == 0L || timeInterval > 1500) {
            currentTimeMillis = System.currentTimeMillis()
            showToast("再按一次退出应用!")
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))

        findViewById<BottomNavigationView>(R.id.mainBottomNavigationView).apply {
            val controller = Navigation.findNavController(
                this@MainActivity.findViewById<View>(R.id.nav_host_fragment_activity_bottom_navigation)
            )
            NavigationUI.setupWithNavController(this, controller)
        }
        viewModel.networkState.observe(this, Observer {
            showNetworkStateDialog(it)
        })

        viewModel.querySign()
        // Any emission, whatever its value, sends the user to the login screen and closes this
        // activity.
        viewModel.isLogout.observe(this, Observer {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        })
        // Empty polls do nothing; sign-in is checked before the auto-order flag, so auto-ordering
        // never sees orders while unsigned.
        newOrderObserver = Observer {
            if (it.list.isNotEmpty()) {
                if (viewModel.signState == SignStatus.SIGN) {
                    if (viewModel.enableAutoOrder) {
                        EventBus.getDefault().post(AutoOrderEvent(it.list))
                    } else {
                        // Splits the poll into numbers already seen and unseen ones, then rebuilds
                        // orderNoList from this poll only. For example, with seen [A, B] and
                        // incoming [B, C], old is [B], new is [C], the list becomes [B, C], and A
                        // is forgotten.
                        val oldOrder = mutableListOf<String>()
                        val newOrder = mutableListOf<String>()
                        it.list.forEach { item: OrderItem ->
                            if (orderNoList.contains(item.orderNo)) {
                                oldOrder.add(item.orderNo)
                            } else {
                                newOrder.add(item.orderNo)
                            }
                        }
                        orderNoList.apply {
                            clear()
                            addAll(oldOrder)
                            addAll(newOrder)
                        }
                        // Opening only on unseen numbers keeps repeated polls of the same pending
                        // orders from reopening the screen.
                        if (newOrder.isNotEmpty()) {
                            NewOrderActivity.start(this)
                        }
                    }
                } else {
                    showToast("发现新订单,请先签到!")
                }
            }
        }
        // Fires even while the activity is stopped; the matching removeObserver is in onDestroy.
        viewModel.newOrderList.observeForever(newOrderObserver)
        val aliPush = getApp(this).aliPush
        // The key and secret come from shared preferences and are passed as null when not stored.
        aliPush.cloudPushService?.register(
            aliPush.appContext, aliPush.prefManager
                .sharedPreferences.getString("app_key", null), aliPush.prefManager
                .sharedPreferences.getString("app_secret", null),
            AliPushBindAccountCallback(aliPush)
        )
        aliPush.cloudPushService?.turnOnPushChannel(aliPush)

        // The alias is the brand and shop id joined by a colon; onDestroy rebuilds the identical
        // string to remove it.
        aliPush.cloudPushService?.addAlias(
            aliPush.prefManager.brand + ":" + aliPush.repository.shopId,
            aliPush
        )
        // Marks the channel as bound so that onDestroy tears it down only once.
        aliPush.bindTag = true

        startCheckVersion()
        //设置保活
        val cactus = Cactus.instance
        // The notification settings are filled in first because CactusConfig is built from
        // mNotificationConfig; unregister() in onDestroy stops the keep-alive.
        cactus.mNotificationConfig.hideNotificationAfterO = true
        cactus.mNotificationConfig.hideNotification = true
        cactus.mNotificationConfig.smallIcon = R.mipmap.ic_launcher
        cactus.mNotificationConfig.title = "接单服务"
        cactus.mNotificationConfig.content = "接单运行中"
        cactus.mCactusConfig = CactusConfig(
            cactus.mNotificationConfig,
            cactus.mDefaultConfig
        )
        this.register(cactus.mCactusConfig)
        // Needed for onAliEvent to receive anything; the matching unregister is at the end of
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread. The event title selects a sound and a notification, and
     * unknown titles are ignored. Any exception, such as a malformed JSON payload, is caught and
     * logged so one bad message cannot end the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAliEvent(event: AliEvent) {
        try {
            when (event.title) {
                "new_order", "new_orders" -> {
                    val aliOrder = getApp(this).gson.fromJson(
                        event.content,
                        AliNewOrder::class.java
                    )
                    // A new-order push counts only when it has an order count above zero;
                    // otherwise no sound, notification or screen follows.
                    if (aliOrder.orderNum != null && aliOrder.orderNum.toInt() > 0) {
                        getVoicePlayer(this).apply {
                            playSound(this.newOrdersSoundId)
                        }
                        getNotificationHelper(this).notifyAliMessage(
                            "新订单", "您有新的订单,请及时处理"
                        )
                        // This path reads the sign status from App.instance, whereas the polling
                        // observer uses viewModel.signState. With auto-order on, the push gives
                        // only a sound and a notification.
                        if (App.instance.signStatus == SignStatus.SIGN) {
                            if (!viewModel.enableAutoOrder) {
                                Intent(this, NewOrderActivity::class.java).let {
                                    it.putExtra("isTest", false)
                                    startActivity(it)
                                }
                            }
                        } else {
                            ToastUtils.textShort("发现新订单,请先签到!")
                        }
                    }
                }
                "user_cancel_orders" -> {
                    getVoicePlayer(this).apply {
                        playSound(this.userCancelOrdersSoundId)
                    }
                    getNotificationHelper(this).notifyAliMessage(
                        "顾客取消", "有订单用户取消,请及时查看"
                    )
                }
                "merchant_cancel_orders" -> {
                    getVoicePlayer(this).apply {
                        playSound(this.merchantCancelOrdersSoundId)
                    }
                    getNotificationHelper(this).notifyAliMessage(
                        "商家取消", "有订单员工取消,请及时查看"
                    )
                }
                "rider_out_orders" -> {
                    getVoicePlayer(this).apply {
                        playSound(this.riderOutOrdersSoundId)
                    }
                    getNotificationHelper(this).notifyAliMessage(
                        "骑手未接单", "骑手还未接单,请尽快联系"
                    )
                }
                "errands_orders" -> {
                    getVoicePlayer(this).apply {
                        playSound(this.errandsOrdersSoundId)
                    }
                    getNotificationHelper(this).notifyAliMessage(
                        "跑腿接单", "骑手已接单,请确认拣货完成"
                    )
                }
                "merchant_out_orders" -> {
                    getVoicePlayer(this).apply {
                        playSound(this.merchantOutOrdersSoundId)
                    }
                    getNotificationHelper(this).notifyAliMessage(
                        "商家超时未接单", "您有订单未接单,请尽快处理"
                    )
                }
                "message" -> {
                    // Chat-style messages pass the message content where other cases pass the
                    // title, and the order number where they pass the text.
                    val message = getApp(this).gson.fromJson(
                        event.content,
                        AliMessage::class.java
                    )
                    getNotificationHelper(this).notifyAliMessage(
                        message.content, message.orderNo
                    )
                }
            }
        } catch (e: Exception) {
            Log.e("AliMsgReceiver", e.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the forever-observer would keep a reference to this destroyed activity and
        // keep opening screens.
        viewModel.newOrderList.removeObserver(newOrderObserver)
        val aliPush = getApp(this).aliPush
        // Skips the teardown if the channel was never bound or was already unbound.
        if (aliPush.bindTag) {
            aliPush.bindTag = false
            aliPush.cloudPushService?.turnOffPushChannel(aliPush)
            aliPush.cloudPushService?.removeAlias(
                aliPush.prefManager.brand + ":" + aliPush.repository.shopId,
                aliPush
            )
        }
        // Clears every notification this app posted, including the order alerts from onAliEvent.
        getNotificationHelper(this).nmc.mNotificationManager.cancelAll()
        this.unregister()
        EventBus.getDefault().unregister(this)
        // The auto-order service is stopped together with the screen, so auto-ordering does not
        // outlive it.
        stopService(Intent(this, AutoOrderService::class.java))
    }
}
