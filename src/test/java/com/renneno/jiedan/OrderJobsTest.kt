/*
 * Drives the order workflows end to end under Robolectric. Each test logs in through the shared
 * helpers, opens a screen, taps views by their visible text, then checks both the UI and the order
 * as BackendServer holds it at that moment. Taps, rows and button sets are found by walking the
 * view tree from a window's decor view, and only views that are shown count. Server state is read,
 * and for paging changed, through reflection on the server's private shop object; snapshots and
 * changes are made under that object's lock. expectToast consumes each toast it matches, so every
 * check sees only newer ones.
 */
package com.renneno.jiedan

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renneno.jiedan.ui.custom.OrderButtonLayout
import com.renneno.jiedan.ui.dialog.MessageDialogFragment
import com.renneno.jiedan.ui.dialog.MsgDialogFragment
import com.renneno.jiedan.ui.main.MainActivity
import com.renneno.jiedan.ui.main.home.message.MessageListActivity
import com.renneno.jiedan.ui.main.home.orderManage.newOrder.NewOrderActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderList.OrderListActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderList.SimpleFragmentPagerAdapter
import com.renneno.jiedan.ui.main.home.orderManage.orderList.more.OrderMoreFragment
import com.renneno.jiedan.ui.main.home.orderManage.orderSearch.OrderSearchActivity
import com.renneno.jiedan.ui.main.my.other.BtManageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J12-J17, J24, J31: the order jobs, from the start (login, sign in, home). A tall screen shows whole lists. */
@Config(qualifiers = "h2000dp")
class OrderJobsTest : AppTestBase() {

    // J12 with several new orders: a list, each row with its own buttons
    @Test
    fun newOrderScreenListsSeveralOrders() {
        // The setup helpers leave orders 1001 and 1002 new, so the polling screen shows them as a
        // list rather than as a single order.
        val main = signIn()
        val screen = newOrderScreen(main)
        waitFor("the new orders") { shows(screen, "202405200001") && shows(screen, "202405200002") }
        // Only the third-party order 1001 offers receipt with a rider call; the store-delivery
        // order 1002 does not.
        assertTrue(shows(row(screen, "202405200001"), "接单并呼叫"))
        assertFalse(shows(row(screen, "202405200002"), "接单并呼叫"))

        tap(row(screen, "202405200002"), "拒单")
        click(dialogRoot(dialog(screen, MsgDialogFragment::class.java)), "确定")
        expectToast("拒绝接单:成功")
        // A refused order ends with status 12 on the server.
        assertEquals(12, serverOrder("1002")["status"].asInt)

        tap(row(screen, "202405200001"), "接单并呼叫")
        // No printer is set up, so receiving first asks through the printer dialog. The test goes
        // on without printing.
        receiveWithoutPrinting(screen, "接单并呼叫跑腿配送?")
        expectToast("接单并呼叫跑腿配送:成功")
        // After receipt the order has status 3 and has been given a rider order id.
        assertEquals(3, serverOrder("1001")["status"].asInt)
        assertTrue(serverOrder("1001")["dispatch_order_id"].asString.isNotBlank())

        // Closing the screen finishes the activity.
        tap(screen.window.decorView, "关闭")
        assertTrue(screen.isFinishing)
    }

    // J12 with one new order: the order itself; receiving without printing opens its detail
    @Test
    fun newOrderScreenShowsOneOrderAndOpensItsDetailOnReceipt() {
        val main = signIn()
        val list = openOrderList(main)
        // 1001 is refused first, so that only 1002 stays new and the polling screen shows that one
        // order with its customer line.
        val detail = openDetail(list, "202405200001")
        tap(detail.window.decorView, "拒单")
        click(dialogRoot(dialog(detail, MsgDialogFragment::class.java)), "确定")
        expectToast("拒绝接单:成功")

        val screen = newOrderScreen(main)
        waitFor("the one new order") { shows(screen, "202405200002") && shows(screen, "刘芳 13800000002") }
        assertFalse(shows(screen, "202405200001"))
        tap(screen.window.decorView, "接单")
        // 设置 leads to the Bluetooth management screen instead of receiving the order.
        click(dialogRoot(dialog(screen, MsgDialogFragment::class.java)), "设置")
        assertEquals(BtManageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        tap(screen.window.decorView, "接单")
        // Cancelling the dialog leaves the order untouched at status 2.
        click(dialogRoot(dialog(screen, MsgDialogFragment::class.java)), "取消")
        settle()
        assertEquals(2, serverOrder("1002")["status"].asInt)

        tap(screen.window.decorView, "接单")
        receiveWithoutPrinting(screen, "接单?")
        // Receiving from the single-order screen opens that order's detail with its id as the
        // orderId extra, and closes the new-order screen.
        val opened = follow(screen, OrderDetailActivity::class.java)
        assertEquals("1002", opened.intent.getStringExtra("orderId"))
        assertTrue(screen.isFinishing)
        assertEquals(3, serverOrder("1002")["status"].asInt)
    }

    // J13: a store-delivery order through receipt (with the shop remark), picking, delivery and confirm receipt
    @Test
    fun orderDetailRunsAStoreDeliveryOrderThroughItsActions() {
        val detail = openDetail(openOrderList(signIn()), "202405200002")
        // The shown amounts add up: 15.80 plus 3.00 gives the 18.80 that is also shown.
        for (text in listOf(
            "202405200002", "刘芳", "13800000002", "和平街8号502", "门店自送",
            "1.苏打饼干 400g", "2.雪碧 330ml", "¥15.80", "¥3.00", "¥18.80", "商家备注:"
        )) {
            assertTrue(text, shows(detail, text))
        }
        assertEquals(listOf("接单", "拒单"), buttons(detail))

        // The detail's only shown EditText takes the shop remark, which is sent with the receipt
        // and stored as shop_remark.
        detail.findViewById<View>(android.R.id.content).let { root ->
            (find(root) { it is EditText && it.isShown } as EditText).setText("少放冰")
        }
        tap(detail.window.decorView, "接单")
        receiveWithoutPrinting(detail, "接单?")
        expectToast("接单:成功")
        assertEquals("少放冰", serverOrder("1002")["shop_remark"].asString)
        // Each action reloads the order and changes the buttons. The expected lists trace the
        // order from received, to picked, to on its way, to completed.
        waitFor("the received order") { buttons(detail) == listOf("拒单", "取货", "退换货", "打印(0)") }

        tap(detail.window.decorView, "取货")
        expectToast("拣货:成功")
        waitFor("the picked order") { buttons(detail) == listOf("配送", "退换货", "打印(0)") }

        tap(detail.window.decorView, "配送")
        expectToast("门店自送出发配送:成功")
        waitFor("the order on its way") { buttons(detail) == listOf("确认收货", "打印(0)") }

        tap(detail.window.decorView, "确认收货")
        click(dialogRoot(dialog(detail, MsgDialogFragment::class.java)), "确定")
        expectToast("确认收货:成功")
        waitFor("the completed order") { buttons(detail) == listOf("退换货", "打印(0)") }
        // Confirming receipt ends the order at status 10.
        assertEquals(10, serverOrder("1002")["status"].asInt)
    }

    // J13: a third-party order calls its rider on picking; a cancelled rider order is sent again
    @Test
    fun orderDetailCallsAndRepeatsTheRider() {
        val list = openOrderList(signIn())
        val detail = openDetail(list, "202405200001")
        assertEquals(listOf("接单", "接单并呼叫", "拒单"), buttons(detail))
        tap(detail.window.decorView, "接单")
        receiveWithoutPrinting(detail, "接单?")
        expectToast("接单:成功")
        waitFor("the received order") { buttons(detail) == listOf("拒单", "呼叫配送", "退换货", "打印(0)") }
        // On a third-party order, picking also calls a rider, which leaves the order with a rider
        // order id.
        tap(detail.window.decorView, "呼叫配送")
        expectToast("拣货并呼叫跑腿配送:成功")
        waitFor("the picked order") { buttons(detail) == listOf("重新呼叫", "退换货", "打印(0)") }
        assertTrue(serverOrder("1001")["dispatch_order_id"].asString.isNotBlank())

        tap(list.window.decorView, "待配送")
        // Order 1007 is waiting for delivery and its rider order was cancelled, so it offers 重新呼叫.
        val cancelled = openDetail(list, "202405200007")
        tap(cancelled.window.decorView, "重新呼叫")
        expectToast("跑腿重新发单:成功")
        // Calling again gives a rider order id that differs from the earlier PT202405200007.
        assertNotEquals("PT202405200007", serverOrder("1007")["dispatch_order_id"].asString)
    }

    // J14: without a rider order the switch is local and goes with the receipt; with one it asks and posts
    @Test
    fun deliveryModeSwitchesLocallyOrAsksAndPosts() {
        val list = openOrderList(signIn())
        val fresh = openDetail(list, "202405200001")
        // Without a rider order, the switch changes only the screen: the rider-call button goes,
        // leaving 接单 and 拒单. The new mode, 2, is saved with the receipt.
        tap(fresh.window.decorView, "门店自送")
        assertEquals(listOf("接单", "拒单"), buttons(fresh))
        tap(fresh.window.decorView, "接单")
        receiveWithoutPrinting(fresh, "接单?")
        expectToast("接单:成功")
        assertEquals(2, serverOrder("1001")["dispatch_mode"].asInt)

        tap(list.window.decorView, "待拣货")
        val ridden = openDetail(list, "202405200004")
        assertTrue(shows(ridden, "赵骑手") && shows(ridden, "13900000004"))
        // With a rider order, the switch asks first, because it cancels that rider order.
        tap(ridden.window.decorView, "门店自送")
        val ask = dialogRoot(dialog(ridden, MsgDialogFragment::class.java))
        assertTrue(shows(ask, "是否确定配送方式\n改为\"门店自送\"?\n(将取消跑腿订单)"))
        click(ask, "确定")
        expectToast("跑腿改门店自送:成功")
        assertEquals(2, serverOrder("1004")["dispatch_mode"].asInt)
        // Switching to store delivery sets mode 2 and clears the rider order id on the server.
        assertTrue(serverOrder("1004")["dispatch_order_id"].isJsonNull)
        // The order is reloaded after the switch, so the rider's details are no longer shown.
        waitFor("the reloaded order") { shows(ridden, "周丽") && !shows(ridden, "赵骑手") }

        // Switching back to rider delivery sets mode 1 and creates a new rider order.
        tap(ridden.window.decorView, "跑腿配送")
        click(dialogRoot(dialog(ridden, MsgDialogFragment::class.java)), "确定")
        expectToast("门店自送改跑腿:成功")
        assertEquals(1, serverOrder("1004")["dispatch_mode"].asInt)
        assertTrue(serverOrder("1004")["dispatch_order_id"].asString.isNotBlank())
    }

    // J15: the tabs by status, each listing its orders; a row opens the order's detail
    @Test
    fun orderListShowsTabsAndOpensTheDetail() {
        val list = openOrderList(signIn())
        val tabs = list.findViewById<TabLayout>(R.id.orderListTabLayout)
        // The nine tabs are in this fixed order; the paging test relies on 已完成 being at index 6.
        assertEquals(
            listOf("新订单", "待拣货", "待配送", "配送中", "待提货", "已送达", "已完成", "已取消", "退换货"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        waitFor("the new orders") { shows(list, "202405200001") && shows(list, "202405200002") }
        // Order 1003 has already been received, so it appears under 待拣货 and not under the new
        // orders.
        assertFalse(shows(list, "202405200003"))
        tap(list.window.decorView, "已取消")
        waitFor("the cancelled orders") { shows(list, "202405190011") }
        tap(list.window.decorView, "待拣货")
        waitFor("the received orders") { shows(list, "202405200003") && shows(list, "202405200004") }
        val detail = openDetail(list, "202405200003")
        assertEquals("1003", detail.intent.getStringExtra("orderId"))
        assertTrue(shows(detail, "陈军"))
    }

    // J16: confirm receipt on a store-delivery row of 待配送, after the confirm dialog
    @Test
    fun confirmReceiptFromAListRow() {
        // Order 1005 is a store-delivery order waiting for delivery, so its row offers confirm
        // receipt.
        val list = openOrderList(signIn())
        tap(list.window.decorView, "待配送")
        waitFor("the store-delivery order") { shows(list, "202405200005") }
        tap(row(list, "202405200005"), "确认收货")
        val ask = dialogRoot(dialog(list, MsgDialogFragment::class.java))
        assertTrue(shows(ask, "请确认用户已经收到商品?"))
        // The status is still 5 while the dialog is open; only 确定 moves it to 10.
        assertEquals(5, serverOrder("1005")["status"].asInt)
        click(ask, "确定")
        expectToast("确认收货:成功")
        assertEquals(10, serverOrder("1005")["status"].asInt)
    }

    // J17: search from the list's menu; the history popup keeps the last five searches
    @Test
    fun orderSearchWithHistory() {
        val list = openOrderList(signIn())
        shadowOf(list).clickMenuItem(R.id.actionSearch)
        val search = follow(list, OrderSearchActivity::class.java)
        val searchView = search.findViewById<SearchView>(R.id.orderSearchView)
        settle()
        // The history popup opens as soon as the search screen starts, and it starts empty.
        assertTrue(popup().isShowing)
        assertEquals(listOf<String>(), history())

        searchView.setQuery("202405200003", true)
        waitFor("the found order") { shows(search, "202405200003") }
        // Submitting a search hides the popup.
        assertFalse(popup().isShowing)
        assertFalse(shows(search, "202405200004"))
        // With the first search this makes six in all. The history keeps the newest five, newest
        // first, so "202405200003" drops out.
        for (query in listOf("刘芳", "13800000005", "林静", "202405190012", "王小明")) {
            searchView.setQuery(query, true)
            settle()
        }
        waitFor("the last search") { shows(search, "202405200001") && !shows(search, "202405190012") }

        // Clearing the query without submitting opens the popup again.
        searchView.setQuery("", false)
        settle()
        assertTrue(popup().isShowing)
        assertEquals(listOf("王小明", "202405190012", "林静", "13800000005", "刘芳"), history())
        // Tapping a history entry searches it again and replaces the shown results.
        tap(popup().contentView, "林静")
        waitFor("the order from the history") { shows(search, "202405190010") && !shows(search, "202405200001") }
    }

    // J24: the message center lists the notices; a tap opens the order
    @Test
    fun messageCenterOpensTheNoticesOrder() {
        // Sign-in is not needed for the message center; the notices come from the server.
        val main = logIn(setUpMerchant())
        tap(main.window.decorView, "消息中心")
        val messages = follow(main, MessageListActivity::class.java)
        waitFor("the notices") {
            shows(messages, "202405200007") && shows(messages, "202405200001") && shows(messages, "202405200002")
        }
        // Tapping the notice about the cancelled rider order opens order 1007.
        tap(messages.window.decorView, "骑手取消了跑腿订单,请重新呼叫")
        val detail = follow(messages, OrderDetailActivity::class.java)
        assertEquals("1007", detail.intent.getStringExtra("orderId"))
        waitFor("the order") { shows(detail, "孙悦") }
    }

    // J31: a phone text asks, then dials; without a number it says so
    @Test
    fun phoneTextAsksAndDials() {
        val list = openOrderList(signIn())
        tap(list.window.decorView, "待配送")
        waitFor("the orders to deliver") { shows(list, "202405200007") }
        // Order 1007 has no rider phone, so this only toasts.
        tap(row(list, "202405200007"), "联系骑手")
        expectToast("未发现电话号码")

        // A phone number text asks through a MessageDialogFragment before dialing.
        tap(row(list, "202405200007"), "13800000007")
        val ask = dialogRoot(dialog(list, MessageDialogFragment::class.java))
        assertTrue(shows(ask, "拨打:13800000007?"))
        click(ask, "拨打")
        val dial = shadowOf(list).nextStartedActivity
        // Dialing is an ACTION_VIEW intent on a tel: URI, not a direct call.
        assertEquals(Intent.ACTION_VIEW, dial.action)
        assertEquals(Uri.parse("tel:13800000007"), dial.data)
    }

    // OrderButtonLayout shows the buttons each status group allows
    @Test
    fun buttonSetFollowsTheStatusGroup() {
        val main = logIn(setUpMerchant())
        val expected = mapOf(
            "1001" to listOf("接单", "接单并呼叫", "拒单"),           // 2, third-party
            "1002" to listOf("接单", "拒单"),                         // 2, store
            "1003" to listOf("拒单", "取货", "退换货", "打印(0)"),    // 3, store
            "1004" to listOf("拒单", "取货", "退换货", "打印(0)"),    // 3, third-party with a rider order
            "1005" to listOf("配送", "退换货", "打印(0)"),            // 5, store
            "1006" to listOf("确认收货", "退换货", "打印(0)"),        // 5, self-pickup
            "1007" to listOf("重新呼叫", "退换货", "打印(0)"),        // 5, third-party
            "1008" to listOf("确认收货", "打印(0)"),                  // 7, store
            "1009" to listOf("打印(0)"),                              // 8, third-party
            "1010" to listOf("退换货", "打印(0)"),                    // 10
            "1011" to listOf("打印(0)"),                              // 12
            "1012" to listOf<String>()                                // 16
        )
        // associateWith keeps the key order. Map equality below ignores order anyway, so a
        // mismatch names the order id.
        val shown = expected.keys.associateWith { id ->
            OrderDetailActivity.start(main, id)
            val detail = follow(main, OrderDetailActivity::class.java)
            // The order number is taken from the server's data, so the wait ends once this order
            // has loaded.
            waitFor("order $id") { shows(detail, serverOrder(id)["order_no"].asString) }
            // The buttons are built after the order text appears, so the test settles before
            // reading them.
            settle()
            buttons(detail)
        }
        assertEquals(expected, shown)
    }

    // An action the server refuses leaves the order as it was and shows the server's message
    @Test
    fun refusedActionLeavesTheOrderAndShowsTheMessage() {
        val list = openOrderList(signIn())
        tap(list.window.decorView, "待拣货")
        val detail = openDetail(list, "202405200004")
        // Picking 1004, which already has a rider order, leads to 重新呼叫.
        tap(detail.window.decorView, "取货")
        expectToast("拣货:成功")
        waitFor("the picked order") { buttons(detail) == listOf("重新呼叫", "退换货", "打印(0)") }
        // A deep copy taken before the refused call; the equality check below proves the refusal
        // changed nothing on the server.
        val before = serverOrder("1004")

        tap(detail.window.decorView, "重新呼叫")
        // The server's refusal message is shown as the toast.
        expectToast("跑腿订单进行中,无需重新发单")
        assertEquals(before, serverOrder("1004"))
        settle()
        assertEquals(listOf("重新呼叫", "退换货", "打印(0)"), buttons(detail))
        assertTrue(shows(detail, "赵骑手"))
    }

    // Paging asks the next page and stops at the end
    @Test
    fun pagingLoadsTheNextPageAndStopsAtTheEnd() {
        // The orders array is taken by reflection and changed below under the same shop lock that
        // serverOrder takes.
        val orders = shopField("orders") as JsonArray
        synchronized(shop()) {
            val done = serverOrder("1010")
            // Adds thirty copies of completed order 1010 with ids 2001 to 2030 and order numbers
            // 202405180001 to 202405180030. The hour is i % 24, so i = 25 gives "01:00:00".
            for (i in 1..30) orders.add(done.deepCopy().apply {
                addProperty("id", "${2000 + i}")
                addProperty("order_no", "2024051800%02d".format(i))
                addProperty("create_time", "2024-05-18 %02d:00:00".format(i % 24))
            })
        }
        val list = openOrderList(signIn())
        tap(list.window.decorView, "已完成")
        // Index 6 matches 已完成 in the tab order checked by orderListShowsTabsAndOpensTheDetail.
        val page = (list.findViewById<ViewPager>(R.id.orderListViewPager).adapter as SimpleFragmentPagerAdapter)
            .arrays[6] as OrderMoreFragment
        // Thirty-one orders (1010 plus 30 copies) only arrive if the list has asked for a page
        // after the first.
        waitFor("the second page") { page.adapter.currentList?.size == 31 }
        val recycler = page.requireView().findViewById<RecyclerView>(R.id.more_recycler)
        // Scrolling to the last position lets the list ask for more; the row at position 30 then
        // shows the end-of-list text.
        recycler.scrollToPosition(30)
        waitFor("the end of the list") {
            recycler.findViewHolderForAdapterPosition(30)?.itemView?.let { shows(it, "没有更多了") } == true
        }
        // About half a second more lets any further page request finish. The count staying at 31
        // shows that no more was loaded after the end.
        settle(500)
        assertEquals(31, page.adapter.currentList?.size)
        assertEquals(31, page.adapter.itemCount)
    }

    // ---- helpers ----

    /** Logs in and signs in on the home page (签到, confirmed). */
    private fun signIn(): MainActivity = logIn(setUpMerchant()).also { signIn(it) }

    /**
     * Order management only opens when signed in; otherwise it just toasts.
     */
    private fun openOrderList(main: MainActivity): OrderListActivity {
        tap(main.window.decorView, "订单管理")
        return follow(main, OrderListActivity::class.java)
    }

    /**
     * The detail loads its order from the server after it starts. The wait ends once the order
     * number and at least one button are shown.
     */
    private fun openDetail(list: Activity, orderNo: String): OrderDetailActivity {
        waitFor("order $orderNo in the list") { shows(list, orderNo) }
        tap(list.window.decorView, orderNo)
        val detail = follow(list, OrderDetailActivity::class.java)
        waitFor("the order's detail") { shows(detail, orderNo) && buttons(detail).isNotEmpty() }
        return detail
    }

    /** J9's polling: ten seconds on, the new-order screen is started. */
    private fun newOrderScreen(main: MainActivity): NewOrderActivity {
        // The keyguard is set as locked before the looper clock is moved ten seconds for one
        // polling round.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // With NewOrderActivity as the type, follow takes the new-order start that it passes over
        // for any other type.
        return follow(main, NewOrderActivity::class.java)
    }

    /** The printer is not ready: the receipt dialog says why and offers 设置 / 接单 不打印 / 取消. */
    private fun receiveWithoutPrinting(activity: FragmentActivity, question: String) {
        // The dialog's question is followed, on a new line, by a bracketed reason. The button
        // label itself holds a line break.
        val root = dialogRoot(dialog(activity, MsgDialogFragment::class.java))
        assertTrue(shows(root, "设置") && shows(root, "取消"))
        assertNotNull(find(root) { it is TextView && it.text.startsWith("$question\n(") })
        click(root, "接单\n不打印")
    }

    /**
     * Resetting after a match means a later wait for the same text needs a new toast.
     */
    private fun expectToast(text: String) {
        waitFor("the toast \"$text\"") { toast() == text }
        ShadowToast.reset()
    }

    /** Taps the view showing [text] (once shown) as a user does: the nearest clickable view holding it. */
    private fun tap(root: View, text: String) {
        // Unlike click, this waits for the text first, climbs to the nearest view with isClickable
        // set rather than one with a listener, and lets about 200 ms pass after the tap.
        waitFor("\"$text\" to show") { shows(root, text) }
        var view = find(root) { it is TextView && it.text.toString() == text && it.isShown }!!
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        settle()
    }

    /** The list row (a RecyclerView item) showing [text]. */
    private fun row(activity: Activity, text: String): View {
        // Climbs from the matching text to the view whose parent is the RecyclerView, which is the
        // item's root.
        var view = find(activity.window.decorView) { it is TextView && it.text.toString() == text && it.isShown }
            ?: throw AssertionError("no row shows \"$text\"")
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** The buttons the order's OrderButtonLayout shows. */
    private fun buttons(activity: Activity): List<String> {
        // With no OrderButtonLayout on screen the result is empty, which openDetail's wait treats
        // as not loaded yet.
        val layout = find(activity.window.decorView) { it is OrderButtonLayout } ?: return emptyList()
        val shown = mutableListOf<String>()
        // The matcher always returns false, so find walks the whole layout. It collects the shown
        // Buttons in depth-first order, which is the order the expected lists use.
        find(layout) { if (it is Button && it.isShown) shown.add(it.text.toString()); false }
        return shown
    }

    /**
     * Returns the most recent popup window recorded on the application's shadow.
     */
    private fun popup() = shadowOf(app).latestPopupWindow

    private fun history(): List<String> {
        // Every TextView under the history list is collected in layout order, which gives the
        // entries newest first.
        val recycler = popup().contentView.findViewById<RecyclerView>(R.id.historyRecyclerView)
        val entries = mutableListOf<String>()
        find(recycler) { if (it is TextView) entries.add(it.text.toString()); false }
        return entries
    }

    /** Lets the main looper and the clock run a little. */
    private fun settle(ms: Long = 200) {
        val end = System.currentTimeMillis() + ms
        waitFor("nothing") { System.currentTimeMillis() > end }
    }

    private fun shows(activity: Activity, text: String) = shows(activity.window.decorView, text)

    /**
     * A match needs exactly the same text and a view that is shown; hidden or partial matches do
     * not count.
     */
    private fun shows(root: View, text: String) =
        find(root) { it is TextView && it.text.toString() == text && it.isShown } != null

    /**
     * Reads BackendServer's private shop object by reflection; the same object serves as the lock
     * for order data.
     */
    private fun shop(): Any =
        BackendServer::class.java.getDeclaredField("shop").apply { isAccessible = true }.get(server)

    private fun shopField(name: String): Any =
        shop().javaClass.getDeclaredField(name).apply { isAccessible = true }.get(shop())

    /** The order as the backend stand-in holds it now. */
    private fun serverOrder(id: String): JsonObject {
        // Calls the shop's private order(id) under its lock and returns a deep copy. Later server
        // changes then do not alter the snapshot, which lets before and after copies be compared.
        val shop = shop()
        val order = shop.javaClass.getDeclaredMethod("order", String::class.java).apply { isAccessible = true }
        return synchronized(shop) { (order.invoke(shop, id) as JsonObject).deepCopy() }
    }
}
