/*
 * Tests the returns list, the return detail, the exchange screen and its product search by driving
 * the real screens and reading back what they show. texts() gathers the visible non-blank TextView
 * strings depth-first. rowsOf() puts a RecyclerView's laid-out children in on-screen order, and
 * lines(), bottom() and hint() turn them into strings the tests can compare. call() sends requests
 * straight to the backend, both to set up data as another till would and to check what the server
 * stored after a confirm. settle() waits 300 ms of real time so updates the UI has posted appear
 * before the next read, and confirm() waits both before and after its taps.
 */
package com.renneno.jiedan

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renneno.jiedan.ui.dialog.MsgDialogFragment
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderList.OrderListActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productDetail.ProductDetailActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productSearch.ProductSearchActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnDetail.ReturnDetailActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J21-J23: the returns list and detail, exchanging an order's goods and the product search for it. */
@Config(qualifiers = "h1400dp") // tall enough that every line and product is laid out
class ReturnJobsTest : AppTestBase() {

    /** Logs in, signs in on the home page and opens 订单管理. */
    private fun openOrders(): OrderListActivity {
        val main = logIn(setUpMerchant())
        signIn(main)
        return openTile(main, "订单管理", OrderListActivity::class.java)
    }

    /** Selects the order list's tab at [position] and returns the rows of its list once [ready] holds. */
    private fun openTab(orders: OrderListActivity, position: Int, ready: (List<View>) -> Boolean): List<View> {
        // The tab's own view is clicked, as a user would tap it.
        orders.findViewById<TabLayout>(R.id.orderListTabLayout).getTabAt(position)!!.view.performClick()
        // A ViewPager fragment adapter tags its pages as "android:switcher:<pager id>:<position>";
        // the !! fails if the page has not been created.
        val page = orders.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.orderListViewPager}:$position")!!
        var rows = listOf<View>()
        waitFor("the tab's rows") {
            // The rows are read again on every poll because the list fills asynchronously and the
            // page's view may still be null.
            rows = page.view?.findViewById<RecyclerView>(R.id.more_recycler)?.let { rowsOf(it) } ?: listOf()
            ready(rows)
        }
        return rows
    }

    /** From the start: the 已完成 tab and the 退换货 button of order 1010 (2 可口可乐 at 3.5, 1 苏打饼干 at 6.8, 2.00 off). */
    private fun openExchange(): ProductDetailActivity {
        val orderNo = "202405190010"
        val orders = openOrders()
        // Position 6 is the 已完成 tab; the wait ends once a row shows the order number.
        val rows = openTab(orders, 6) { rows -> rows.any { orderNo in texts(it) } }
        click(rows.first { orderNo in texts(it) }, "退换货")
        val detail = follow(orders, ProductDetailActivity::class.java)
        waitFor("the order's lines") { lines(detail).isNotEmpty() }
        return detail
    }

    /**
     * Only laid-out children are counted, which is why the class asks for a tall screen; sorting
     * by top gives on-screen order whatever the child index.
     */
    private fun rowsOf(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }

    private fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // isShown is false when the view or any ancestor is hidden, so a hidden group's whole
            // subtree is skipped.
            if (!v.isShown) return
            // Parents come before their children, and TextView subclasses such as buttons are
            // included, so a button's label can be found by its text.
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** The exchange list's lines as "name×count". */
    private fun lines(detail: ProductDetailActivity) =
        rowsOf(detail.findViewById(R.id.returnDetailRecyclerView)).map { texts(it).let { t -> "${t[0]}×${t.last()}" } }

    /** Taps "+" or "-" (增加 / 减少) on the row whose texts start with [name]. */
    private fun tap(list: RecyclerView, name: String, button: String) {
        // Takes the first row whose first visible text matches the name exactly, and throws if
        // there is none.
        val row = rowsOf(list).first { texts(it).first() == name }
        find(row) { it.contentDescription == button }!!.performClick()
    }

    /** The bottom bar's 原订单总价, 现订单总价, 已优惠 and 差价, then the lowest refund it shows. */
    private fun bottom(detail: ProductDetailActivity): List<String> {
        val t = texts(detail.findViewById(R.id.detailReturnBottomLayout))
        // Each value is the text right after its label. The last entry cuts the refund text at
        // "(", so "￥2.99(按照…)" becomes "￥2.99".
        return listOf("原订单总价:", "现订单总价:", "已优惠:", "差价:").map { t[t.indexOf(it) + 1] } +
            t.first { it.endsWith("(按照满减优惠计算后的退款金额)") }.substringBefore("(")
    }

    private fun settle() {
        // This is a fixed wait on the real clock and does not depend on any UI state.
        val end = System.currentTimeMillis() + 300
        waitFor("the frames") { System.currentTimeMillis() > end }
    }

    /**
     * The hint shows the allowed refund range as "lowest-highest".
     */
    private fun hint(detail: ProductDetailActivity) = detail.findViewById<EditText>(R.id.returnMoneyEdit).hint.toString()

    /** Enters [money] and taps 确认换货. */
    private fun confirm(detail: ProductDetailActivity, money: String? = null) {
        settle()
        // With null the money box is left as it is, which lets tests confirm with nothing entered.
        money?.let { type(detail, R.id.returnMoneyEdit, it) }
        click(detail.window.decorView, "确认换货")
        settle()
    }

    private val http = OkHttpClient()

    /** A call to the backend as the logged-in staff member (what another till would send). */
    private fun call(path: String, json: String? = null): JsonObject {
        val request = Request.Builder().url(server.baseUrl + path)
            .header("version", "v1").header("X-token", app.repository.loginData!!.token!!)
            .apply { json?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()
        // A request is a POST when a body is given and a GET otherwise; use closes the response
        // after the body is read.
        return http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    @Test
    fun j21_returnsListNewestFirstAndAReturnsDetail() {
        val orders = openOrders()
        // another till exchanges 1 薯片 of order 1009 for 1 雪碧 and refunds 4.5
        val made = call("/order/app/orders/returned", """{"id":"1009","return_price":4.5,"composes":[{"sources":[{"id":"50011","source_num":1}],
            "targets":[{"sku_id":3002,"shop_id":"1","target_num":1}]}]}""")
        assertEquals(200, made["code"].asInt)
        val returnNo = made["data"].asJsonObject["return_no"].asString

        // Position 8 is the returns tab; it needs at least the new return and the one already on
        // the server.
        val rows = openTab(orders, 8) { it.size >= 2 }
        // Newest first: the return just made is the top row.
        assertTrue(texts(rows[0]).contains("202405190009"))
        assertTrue(texts(rows[1]).containsAll(listOf("202405190012", "全额退货", "高远", "￥25.8", "张三")))

        rows[0].performClick()
        val detail = follow(orders, ReturnDetailActivity::class.java)
        waitFor("the return") { "202405190009" in texts(detail.window.decorView) }
        val shown = texts(detail.window.decorView)
        // The detail shows the return number and the same number with its first two characters
        // replaced by "TK".
        assertTrue(shown.containsAll(listOf(returnNo, "TK" + returnNo.drop(2), "1", "部分退货", "￥4.5")))
        // the old line under 退货商品, the new one under 换货商品
        val old = shown.indexOfFirst { it.startsWith("薯片 原味 70g") }
        val new = shown.indexOfFirst { it.startsWith("雪碧 330ml") }
        // The depth-first text order matches the on-screen order, so the index comparisons prove
        // which heading each line sits under.
        assertTrue(shown.indexOf("退货商品") < old && old < shown.indexOf("换货商品") && shown.indexOf("换货商品") < new)
    }

    @Test
    fun j22_exchangeGoodsOnACompletedOrder() {
        val detail = openExchange()
        assertEquals(listOf("可口可乐 330ml×2", "苏打饼干 400g×1"), lines(detail))
        settle()
        // 2×3.50+6.80 gives 13.80 for both the original and the current total, so the difference
        // and the lowest refund are 0.
        assertEquals(listOf("￥13.80", "￥13.80", "￥2.00", "￥0.00", "￥0.00"), bottom(detail))

        val list = detail.findViewById<RecyclerView>(R.id.returnDetailRecyclerView)
        tap(list, "可口可乐 330ml", "减少")
        settle()
        assertEquals(listOf("可口可乐 330ml×1", "苏打饼干 400g×1"), lines(detail))
        // One cola fewer makes 13.80−3.50 = 10.30, so the difference is 3.50, and the range runs
        // from the lowest refund of 2.99 up to it.
        assertEquals(listOf("￥13.80", "￥10.30", "￥2.00", "￥3.50", "￥2.99"), bottom(detail))
        assertEquals("2.99-3.50", hint(detail))

        shadowOf(detail).clickMenuItem(R.id.add)
        val search = follow(detail, ProductSearchActivity::class.java)
        val found = search.findViewById<RecyclerView>(R.id.more_recycler)
        waitFor("the products") { rowsOf(found).any { texts(it).firstOrNull() == "雪碧 330ml" } }
        tap(found, "雪碧 330ml", "增加")
        assertEquals("商品数量+1", toast())
        click(search.window.decorView, "确定")
        assertTrue(search.isFinishing)

        settle()
        assertEquals(listOf("可口可乐 330ml×1", "苏打饼干 400g×1", "雪碧 330ml×1"), lines(detail))
        // A 3.00 Sprite brings the difference down to 3.50−3.00 = 0.50, and the range shrinks to
        // match.
        assertEquals("0.43-0.50", hint(detail))
        confirm(detail, "0.45")
        // Accepting the confirm dialog closes this screen and opens the order detail for 1010.
        click(dialogRoot(dialog(detail, MsgDialogFragment::class.java)), "确定")
        val next = follow(detail, OrderDetailActivity::class.java)
        assertEquals("1010", next.intent.getStringExtra("orderId"))
        assertTrue(detail.isFinishing)

        val order = call("/order/app/orders/1010")["data"].asJsonObject
        // After the exchange the server reports status 17 and the entered refund.
        assertEquals(17, order["status"].asInt)
        assertEquals(0.45, order["refund_money"].asDouble, 0.001)
        // Each server line is shown as "sku×num": order_lists holds the kept cola and biscuit, and
        // return_order_lists holds the added Sprite.
        assertEquals(listOf("3001×1", "3004×1"), order["order_lists"].asJsonArray.map { it.asJsonObject.let { l -> "${l["sku_id"].asString}×${l["num"].asInt}" } })
        assertEquals(listOf("3002×1"), order["return_order_lists"].asJsonArray.map { it.asJsonObject.let { l -> "${l["sku_id"].asString}×${l["num"].asInt}" } })
    }

    /** The product names the search shows, top to bottom, once they equal [expected]. */
    private fun expectProducts(search: ProductSearchActivity, expected: List<String>) {
        val list = search.findViewById<RecyclerView>(R.id.more_recycler)
        waitFor("the products $expected") {
            // The list's "没有更多了" footer is ignored, and the names must match the expected list
            // exactly, including order.
            rowsOf(list).mapNotNull { r -> texts(r).firstOrNull()?.takeIf { it != "没有更多了" } } == expected
        }
    }

    private fun search(search: ProductSearchActivity, text: String) {
        val box = search.findViewById<EditText>(R.id.productSearchQueryEditText)
        box.setText(text)
        // Sends the search action as the keyboard's search key would; an empty text clears the
        // filter.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Reads the last 差价 value on screen.
     */
    private fun difference(search: ProductSearchActivity) = texts(search.window.decorView).let { it[it.lastIndexOf("差价:") + 1] }

    /** The toast [action] shows, or null. */
    private fun toastOf(action: () -> Unit): String? {
        // Clears recorded toasts first, so only a toast caused by the action is returned.
        ShadowToast.reset()
        action()
        settle()
        return toast()
    }

    @Test
    fun j23_searchProductsByNameCodeAndPriceAndChangeTheExchange() {
        val detail = openExchange()
        tap(detail.findViewById(R.id.returnDetailRecyclerView), "苏打饼干 400g", "减少")
        shadowOf(detail).clickMenuItem(R.id.add)
        val search = follow(detail, ProductSearchActivity::class.java)
        // on shelf and in stock only
        expectProducts(search, listOf("可口可乐 330ml", "雪碧 330ml", "苏打饼干 400g", "薯片 原味 70g"))
        // The removed biscuit leaves 6.80 to spend.
        assertEquals("￥6.80", difference(search))

        search(search, "饼干")
        expectProducts(search, listOf("苏打饼干 400g"))
        search(search, "6901234500066")
        expectProducts(search, listOf("薯片 原味 70g"))

        search(search, "")
        // Between 2.5 and 3.2 only the 3.00 Sprite is left.
        search.findViewById<View>(R.id.productSearchPriceButton).performClick()
        val popup = shadowOf(app).latestPopupWindow!!.contentView
        popup.findViewById<EditText>(R.id.returnSearchMinEditText).setText("2.5")
        popup.findViewById<EditText>(R.id.returnSearchMaxEditText).setText("3.2")
        popup.findViewById<View>(R.id.returnSearchSureButton).performClick()
        expectProducts(search, listOf("雪碧 330ml"))

        val list = search.findViewById<RecyclerView>(R.id.more_recycler)
        assertEquals(null, toastOf { tap(list, "雪碧 330ml", "减少") })   // not in the exchange: nothing to take off
        assertEquals("商品数量+1", toastOf { tap(list, "雪碧 330ml", "增加") })
        tap(list, "雪碧 330ml", "增加")
        settle()
        // 6.80 − 2×3.00 = 0.80.
        assertEquals("￥0.80", difference(search))
        assertEquals("商品数量-1", toastOf { tap(list, "雪碧 330ml", "减少") })
        // Taking one Sprite back gives 6.80 − 3.00 = 3.80.
        assertEquals("￥3.80", difference(search))
        // The row's last text other than the footer is its count in the exchange.
        assertEquals("1", texts(rowsOf(list)[0]).last { it != "没有更多了" })

        click(search.window.decorView, "确定")
        assertTrue(search.isFinishing)
        settle()
        assertEquals(listOf("可口可乐 330ml×2", "雪碧 330ml×1"), lines(detail))
    }

    @Test
    fun addAndSubtractStopAtTheLimitsAndTheMoneyRangeFollows() {
        val detail = openExchange()
        val list = detail.findViewById<RecyclerView>(R.id.returnDetailRecyclerView)
        settle()
        // While nothing has changed, the range is 0.00-0.00.
        assertEquals("0.00-0.00", hint(detail))
        // A cola costs 3.50, which is more than the 0 difference, so it is refused and the lines
        // stay the same.
        assertEquals("操作失败:当前商品的单价必须小于等于差价", toastOf { tap(list, "可口可乐 330ml", "增加") })
        assertEquals(listOf("可口可乐 330ml×2", "苏打饼干 400g×1"), lines(detail))

        tap(list, "苏打饼干 400g", "减少")     // the last one takes the line off
        settle()
        assertEquals(listOf("可口可乐 330ml×2"), lines(detail))
        // With the biscuit gone the difference is 6.80, which becomes the top of the range.
        assertEquals("5.81-6.80", hint(detail))
        // Two colas is already the original quantity.
        assertEquals("操作失败:商品数量不能大于原始订单中该商品的数量", toastOf { tap(list, "可口可乐 330ml", "增加") })
        assertEquals(listOf("可口可乐 330ml×2"), lines(detail))

        tap(list, "可口可乐 330ml", "减少")
        settle()
        // 6.80 + 3.50 = 10.30.
        assertEquals("8.81-10.30", hint(detail))
        // with nothing left the difference passes what was paid: the most is what was paid
        tap(list, "可口可乐 330ml", "减少")
        settle()
        assertEquals(listOf<String>(), lines(detail))
        // The difference is the full 13.80, but at most 13.80 − 2.00 = 11.80 was paid, so both
        // ends of the range are 11.80.
        assertEquals(listOf("￥13.80", "￥0.00", "￥2.00", "￥13.80", "￥11.80"), bottom(detail))
        assertEquals("11.80-11.80", hint(detail))
        assertEquals("操作失败:换货清单至少要有一项", toastOf { confirm(detail, "11.80") })
        // The empty-list refusal comes before the confirm dialog is shown.
        assertTrue(detail.supportFragmentManager.fragments.none { it is MsgDialogFragment })
    }

    @Test
    fun confirmRefusesEachFaultBeforeAskingAndBackAsksFirst() {
        val detail = openExchange()
        // The checks run in order: unchanged list, then missing amount, then amount out of range.
        assertEquals("换货清单数据未改变,不需要进行退换货操作", toastOf { confirm(detail) })
        tap(detail.findViewById(R.id.returnDetailRecyclerView), "可口可乐 330ml", "减少")
        assertEquals("未填写退货金额", toastOf { confirm(detail) })
        // A lone "." counts as no amount entered.
        assertEquals("未填写退货金额", toastOf { confirm(detail, ".") })
        // 3.51 is above the 3.50 maximum and 2.98 is below the 2.99 minimum, so both ends are
        // inclusive.
        assertEquals("退货金额必须在可退金额范围之间!", toastOf { confirm(detail, "3.51") })
        assertEquals("退货金额必须在可退金额范围之间!", toastOf { confirm(detail, "2.98") })
        assertTrue(detail.supportFragmentManager.fragments.none { it is MsgDialogFragment })

        confirm(detail, "2.99")                 // the lowest refund is allowed
        val ask = dialog(detail, MsgDialogFragment::class.java)
        assertTrue("确认换货?" in texts(dialogRoot(ask)))
        click(dialogRoot(ask), "取消")
        settle()
        // Cancelling leaves the order at status 10 on the server.
        assertEquals(10, call("/order/app/orders/1010")["data"].asJsonObject["status"].asInt)

        // With unsaved changes, back asks first; 取消 stays on the screen and 不保存 leaves it.
        detail.onBackPressed()
        val leave = dialog(detail, MsgDialogFragment::class.java)
        assertTrue("换货清单未保存数据?" in texts(dialogRoot(leave)))
        click(dialogRoot(leave), "取消")
        assertFalse(detail.isFinishing)
        detail.onBackPressed()
        click(dialogRoot(dialog(detail, MsgDialogFragment::class.java)), "不保存")
        assertTrue(detail.isFinishing)
    }
}
