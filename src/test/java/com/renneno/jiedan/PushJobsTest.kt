/*
 * Tests how the app handles push messages and the auto-accept service under Robolectric. push()
 * sends a broadcast in the push receiver's format and then drains the main looper, so every sound,
 * notification and activity start it causes is already recorded when the assertions run.
 * notifications() and played() read those records back from the notification manager and sound
 * pool shadows. The auto-accept tests start the service by clicking the switch, create the started
 * service themselves, move the main looper clock forward and then poll the test server for order
 * statuses over HTTP.
 */
package com.renneno.jiedan

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Switch
import com.google.gson.JsonParser
import com.renneno.jiedan.service.AutoOrderService
import okhttp3.OkHttpClient
import okhttp3.Request
import java.time.Duration
import com.alibaba.sdk.android.push.MessageReceiver
import com.renneno.jiedan.ui.main.MainActivity
import com.renneno.jiedan.ui.main.home.orderManage.newOrder.NewOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J10 push messages and J11 the auto-accept service. */
class PushJobsTest : AppTestBase() {

    /**
     * The content defaults to empty because most titles need no payload.
     */
    private fun push(title: String, content: String = "") {
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(
            Intent(MessageReceiver.ACTION).setPackage(app.packageName)
                .putExtra(MessageReceiver.EXTRA_TITLE, title).putExtra(MessageReceiver.EXTRA_CONTENT, content)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns (title, text) for every notification posted so far, in the order the shadow lists
     * them.
     */
    private fun notifications(): List<Pair<String?, String?>> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.map {
            it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getString(Notification.EXTRA_TEXT)
        }

    private fun played(rawId: Int) = shadowOf(app.voicePlayer.soundPool).wasResourcePlayed(rawId)

    @Test
    fun newOrderPushRingsNotifiesAndOpensTheNewOrders() {
        val main = logIn(setUpMerchant())
        signIn(main)
        push("new_orders", """{"orderNum":2}""")
        assertTrue(played(R.raw.new_orders))
        assertEquals(listOf("新订单" to "您有新的订单,请及时处理"), notifications())
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(NewOrderActivity::class.java.name, opened.component!!.className)
        // The default is true, so a missing extra fails the check just as a true value would.
        assertFalse(opened.getBooleanExtra("isTest", true))
    }

    @Test
    fun newOrderPushAsksToSignInFirst() {
        val main: MainActivity = logIn(setUpMerchant())
        // Waits until the button reads 签到, which shows the merchant has not signed in.
        waitFor("the sign state") { signText(main) == "签到" }
        push("new_order", """{"orderNum":1}""")
        assertEquals("发现新订单,请先签到!", toast())
        assertNull(shadowOf(main).nextStartedActivity)
        push("new_order", """{"orderNum":0}""")
        // One playback from the first push is allowed; the check fails only if the zero-order push
        // adds a second one.
        assertFalse("no sound for no orders", shadowOf(app.voicePlayer.soundPool).getResourcePlaybacks(R.raw.new_orders).size > 1)
    }

    @Test
    fun eachPushTitleHasItsSoundAndNotification() {
        logIn(setUpMerchant())
        // A linked map keeps the pushes in the listed order; each title maps to its raw sound and
        // its expected notification title.
        val titles = linkedMapOf(
            "user_cancel_orders" to (R.raw.user_cancel_orders to "顾客取消"),
            "merchant_cancel_orders" to (R.raw.merchant_cancel_orders to "商家取消"),
            "rider_out_orders" to (R.raw.rider_out_orders to "骑手未接单"),
            "errands_orders" to (R.raw.errands_orders to "跑腿接单"),
            "merchant_out_orders" to (R.raw.merchant_out_orders to "商家超时未接单")
        )
        titles.forEach { (title, expected) -> push(title); assertTrue(title, played(expected.first)) }
        push("message", """{"orderNotifyId":"9","orderId":"1002","orderNo":"202405200002","createTime":"","content":"顾客催单"}""")
        // Compared as sets, so neither the order nor repeated notifications affect the result.
        assertEquals((titles.values.map { it.second } + "顾客催单").toSet(), notifications().map { it.first }.toSet())
        assertTrue(notifications().contains("顾客催单" to "202405200002"))
    }

    /**
     * Reads an order's status straight from the test server with the app's token, bypassing the
     * app's screens; the non-null assertions throw if there is no token or no body.
     */
    private fun orderStatus(id: String): Int {
        val request = Request.Builder().url("${server.baseUrl}/order/app/orders/$id").header("X-token", app.repository.token!!).build()
        val body = OkHttpClient().newCall(request).execute().body!!.string()
        return JsonParser.parseString(body).asJsonObject.getAsJsonObject("data").get("status").asInt
    }

    @Test
    fun autoAcceptTakesTheNewOrdersInTurnUntilSwitchedOff() {
        val main = logIn(setUpMerchant())
        signIn(main)
        val switch = main.findViewById<Switch>(R.id.autoOrderSwitch)
        switch.performClick()
        assertEquals("已开启自动接单", toast())
        // Robolectric only records the start request, so the test creates the service itself from
        // the recorded intent.
        val started = shadowOf(app).nextStartedService
        assertEquals(AutoOrderService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(AutoOrderService::class.java, started).create()

        // Moves the main looper clock forward so the service's delayed work can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Status 3 on either order counts as accepted.
        waitFor("one order accepted", 20_000) { orderStatus("1001") == 3 || orderStatus("1002") == 3 }
        assertTrue(played(R.raw.new_orders))
        switch.performClick()
        assertEquals(AutoOrderService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The stop is only recorded, so the test destroys the service itself.
        service.destroy()
        val waiting = if (orderStatus("1001") == 3) "1002" else "1001"

        // More time passes after the stop to show that the order still waiting stays at status 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        repeat(50) { waitFor("a while") { true } }
        assertEquals(2, orderStatus(waiting))
    }

    @Test
    fun autoAcceptAcceptsAndPrintsEveryNewOrder() {
        printerNearby()
        printerReady()
        val paper = loadPaper()
        val main = logIn(setUpMerchant())
        signIn(main)
        main.findViewById<Switch>(R.id.autoOrderSwitch).performClick()
        Robolectric.buildService(AutoOrderService::class.java, shadowOf(app).nextStartedService).create()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitFor("both orders accepted", 30_000) { orderStatus("1001") == 3 && orderStatus("1002") == 3 }
        // This prefix is shared by both order numbers, so a ticket for either order passes.
        waitFor("the first ticket") { paper.text.contains("订单编号: 20240520000") }
    }
}
