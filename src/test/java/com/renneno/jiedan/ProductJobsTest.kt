/*
 * Checks the product management screen, product search and the sales overview against the backend
 * test server. Helpers read list rows from the RecyclerView's laid-out children in screen order.
 * Wheel pickers are turned by synthetic touch drags, and the status and stock dialogs are
 * confirmed through their buttons. Changes are verified on screen and, where it matters, by
 * reloading from the server. The tall screen qualifier matters because the row helpers can only
 * see children that are laid out.
 */
package com.renneno.jiedan

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.contrarywind.view.WheelView
import com.google.gson.JsonArray
import com.renneno.jiedan.data.net.Status
import com.renneno.jiedan.ui.main.home.productManage.ProductManageActivity
import com.renneno.jiedan.ui.main.home.productManage.bottomSheet.BottomCateFragment
import com.renneno.jiedan.ui.main.home.productManage.bottomSheet.BottomSortFragment
import com.renneno.jiedan.ui.main.home.productManage.dialog.ChangeProductNumberDialogFragment
import com.renneno.jiedan.ui.main.home.productManage.dialog.ChangeProductStatusDialogFragment
import com.renneno.jiedan.ui.main.home.productManage.search.ProductManageSearchActivity
import com.renneno.jiedan.ui.main.home.sales.SalesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J25-J27: product management (category, sort, shelf, stock, batch), product search and the sales overview. */
@Config(qualifiers = "h1400dp") // tall enough that every seeded product's row is laid out
class ProductJobsTest : AppTestBase() {

    /**
     * Listed in creation order. The unsorted list shows them newest created first, which is why
     * openProducts waits for the reversed list.
     */
    private val allProducts = listOf("可口可乐", "雪碧", "橙汁", "苏打饼干", "混合坚果", "薯片")

    private fun openProducts(): ProductManageActivity {
        val products = openTile(logIn(setUpMerchant()), "商品管理", ProductManageActivity::class.java)
        waitFor("the products") { names(products) == allProducts.reversed() }
        return products
    }

    private fun recycler(activity: Activity): RecyclerView = activity.findViewById(R.id.more_recycler)

    /** The product names the list shows, top to bottom. */
    private fun names(activity: Activity): List<String> {
        val r = recycler(activity)
        // Children are ordered by their top edge, so the names follow the screen from top to
        // bottom whatever their child order. Children without a name view are dropped.
        return (0 until r.childCount).map { r.getChildAt(it) }.sortedBy { it.top }
            .mapNotNull { it.findViewById<TextView>(R.id.productNameView)?.text?.toString() }
    }

    private fun row(activity: android.app.Activity, name: String): View {
        val r = recycler(activity)
        // first throws if no laid-out row shows that name.
        return (0 until r.childCount).map { r.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.productNameView)?.text?.toString() == name }
    }

    private fun stock(activity: android.app.Activity, name: String) =
        row(activity, name).findViewById<TextView>(R.id.productNumView).text.toString()

    /** Which of 上架 / 下架 the row offers: the one it offers tells the other state. */
    private fun offers(activity: android.app.Activity, name: String) =
        listOf("上架", "下架").filter { t -> find(row(activity, name)) { it is Button && it.text == t && it.isShown } != null }

    /** Drags [wheel] so that item [index] comes to the centre. */
    private fun spin(wheel: WheelView, index: Int) {
        // Assumes rows 40dp high. For example, at density 1 with currentItem 0 and index 2, dy =
        // -80, so the finger moves from y 300 to 220, an upward drag of two rows.
        val rowHeight = 40 * wheel.resources.displayMetrics.density
        val dy = (wheel.currentItem - index) * rowHeight
        // Already at the item: no drag is needed.
        if (dy == 0f) return
        val t = SystemClock.uptimeMillis()
        // Down, move and up events, 50 ms apart, at one x position.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 300f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10f, 300f + dy, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10f, 300f + dy, 0))
    }

    /** Confirms the status dialog that opens now. */
    private fun confirmStatus(activity: ProductManageActivity, message: String) {
        val d = dialog(activity, ChangeProductStatusDialogFragment::class.java)
        // Checks the dialog's message before confirming, so the test fails if a different action
        // was asked for.
        assertEquals(message, d.requireView().findViewById<TextView>(R.id.productStatusMsgView).text.toString())
        click(dialogRoot(d), "确定")
    }

    /** Enters [number] in the stock dialog that opens now and confirms it. */
    private fun enterStock(activity: ProductManageActivity, title: String, number: String) {
        val d = dialog(activity, ChangeProductNumberDialogFragment::class.java)
        assertEquals(title, d.requireView().findViewById<TextView>(R.id.productNumberTitleView).text.toString())
        // The number is written straight into the edit field before confirming.
        d.requireView().findViewById<TextView>(R.id.productNumberEdit).text = number
        click(dialogRoot(d), "确定")
    }

    /**
     * The batch bar is the fragment's view; !! fails at once if the fragment is absent.
     */
    private fun bottomBar(activity: ProductManageActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.productManageBottomFragment)!!.requireView()

    @Test
    fun j25_shelfAndStockOfOneProductThenCategoryFilter() {
        val products = openProducts()
        // 橙汁 starts off shelf.
        assertEquals(listOf("上架"), offers(products, "橙汁"))
        click(row(products, "橙汁"), "上架")
        confirmStatus(products, "确认上架该商品?")
        waitFor("橙汁 on shelf") { offers(products, "橙汁") == listOf("下架") }
        assertEquals("操作成功", toast())

        click(row(products, "橙汁"), "修改库存")
        enterStock(products, "修改库存", "8")
        waitFor("the new stock") { stock(products, "橙汁") == "8" }

        products.findViewById<View>(R.id.cateView).performClick()
        val sheet = dialog(products, BottomCateFragment::class.java)
        val first = sheet.requireView().findViewById<WheelView>(R.id.cateFirstWheelView)
        // Reading the adapter may fail before the categories arrive; runCatching turns that into
        // null until the three first-level entries are in place.
        waitFor("the categories") { runCatching { sheet.firstAdapter.itemsCount }.getOrNull() == 3 }
        // The second wheel's labels are read right after the first wheel stops on item 1; on item
        // 2 it selects 果汁.
        spin(first, 1)
        val second = sheet.requireView().findViewById<WheelView>(R.id.cateSecondWheelView)
        assertEquals(listOf("全部分类", "碳酸饮料", "果汁"), sheet.secondAdapter.cates.map { it.label })
        spin(second, 2)
        click(dialogRoot(sheet), "确定")
        waitFor("the 果汁 products") { names(products) == listOf("橙汁") }
        // The label joins the first-level and second-level category names.
        assertEquals("饮料/果汁", products.findViewById<TextView>(R.id.cateView).text.toString())
        // opened again, the sheet shows the chosen pair
        products.findViewById<View>(R.id.cateView).performClick()
        val again = dialog(products, BottomCateFragment::class.java).requireView()
        assertEquals(listOf(1, 2), listOf(R.id.cateFirstWheelView, R.id.cateSecondWheelView).map { again.findViewById<WheelView>(it).currentItem })
        click(again, "取消")

        // what the server now holds: a new product screen shows the same
        val fresh = launch(ProductManageActivity::class.java)
        waitFor("the reload") { names(fresh) == allProducts.reversed() && stock(fresh, "橙汁") == "8" }
        assertEquals(listOf("下架"), offers(fresh, "橙汁"))
    }

    @Test
    fun j26_searchFiltersTheListAndOffersTheLastSearches() {
        val products = openProducts()
        shadowOf(products).clickMenuItem(R.id.productSearchMenu)
        val search = follow(products, ProductManageSearchActivity::class.java)
        val field = search.findViewById<SearchView>(R.id.headerSearchView)
        // Passing true submits the query, which runs the search.
        field.setQuery("饼干", true)
        waitFor("the 饼干 products") { names(search) == listOf("苏打饼干") }
        field.setQuery("可乐", true)
        waitFor("the 可乐 products") { names(search) == listOf("可口可乐") }

        // a new search screen offers the last searches, newest first; a tap searches again
        shadowOf(products).clickMenuItem(R.id.productSearchMenu)
        val again = follow(products, ProductManageSearchActivity::class.java)
        var offered = listOf<String>()
        waitFor("the search history") {
            val popup = shadowOf(app).latestPopupWindow
            offered = popup?.contentView?.findViewById<RecyclerView>(R.id.historyRecyclerView)?.let { list ->
                (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
            } ?: listOf()
            popup?.isShowing == true && offered.isNotEmpty()
        }
        assertEquals(listOf("可乐", "饼干"), offered)
        click(shadowOf(app).latestPopupWindow.contentView, "饼干")
        waitFor("the 饼干 products again") { names(again) == listOf("苏打饼干") }
    }

    @Test
    fun searchTextTypedSurvivesTheScreensRecreation() {
        openProducts()
        val controller = Robolectric.buildActivity(ProductManageSearchActivity::class.java).setup()
        // Passing false only types the text, without searching, so what must survive recreate() is
        // unsubmitted input.
        controller.get().findViewById<SearchView>(R.id.headerSearchView).setQuery("饼干", false)
        controller.recreate()
        val field = controller.get().findViewById<SearchView>(R.id.headerSearchView)
        assertEquals("饼干", field.query.toString())
        field.setQuery(field.query, true)
        waitFor("the 饼干 products") { names(controller.get()) == listOf("苏打饼干") }
    }

    @Test
    fun categorySheetOfAShopWithoutCategoriesConfirmsAllCategories() {
        // Reaches the server's private shop object and its categories array through reflection.
        // The array is emptied while holding the shop's lock.
        val shop = BackendServer::class.java.getDeclaredField("shop").apply { isAccessible = true }.get(server)
        val categories = shop.javaClass.getDeclaredField("categories").apply { isAccessible = true }.get(shop) as JsonArray
        synchronized(shop) { while (categories.size() > 0) categories.remove(0) }
        val products = openProducts()
        products.findViewById<View>(R.id.cateView).performClick()
        val sheet = dialog(products, BottomCateFragment::class.java)
        // Waits for the category request to succeed, so "确定" acts on the empty answer.
        waitFor("the empty category answer") { products.viewModel.cateListIteming.value?.networkState?.value?.status == Status.SUCCESS }
        click(dialogRoot(sheet), "确定")
        waitFor("all products") { names(products) == allProducts.reversed() }
        assertEquals("全部分类", products.findViewById<TextView>(R.id.cateView).text.toString())
    }

    @Test
    fun j27_salesOverviewShowsCountsAndMoney() {
        val sales = openTile(logIn(setUpMerchant()), "销售概览", SalesActivity::class.java)
        val texts = mutableListOf<String>()
        waitFor("the sales") {
            texts.clear()
            // The lambda always answers false, so every TextView in the tree is collected, shown
            // or not.
            find(sales.window.decorView) { if (it is TextView) texts.add(it.text.toString()); false }
            texts.contains("¥14.80")
        }
        // succeeded: order 1010 (paid 14.80); cancelled: 1011 (6.00); refunded: 1012 (25.80)
        val shown = texts.filter { it.isNotEmpty() && it.any(Char::isDigit) }
        assertEquals(listOf("1", "¥14.80", "1", "6.00元", "1", "25.80元"), shown)
    }

    @Test
    fun batchActsOnTheSelectionOnlyAllSomeOrNone() {
        val products = openProducts()
        val bar = bottomBar(products)
        val batch = listOf("批量上架", "批量下架", "批量修改库存").map { t -> find(bar) { it is Button && it.text == t } as Button }
        // The selection count is the first TextView whose text starts with "(".
        fun count() = find(bar) { it is TextView && it.text.startsWith("(") }.let { (it as TextView).text.toString() }

        // none: nothing to act on
        assertEquals("(0)", count())
        assertTrue(batch.none { it.isEnabled })

        // some: only the two checked rows are taken off shelf
        row(products, "可口可乐").findViewById<CheckBox>(R.id.checkButton).performClick()
        row(products, "薯片").findViewById<CheckBox>(R.id.checkButton).performClick()
        waitFor("two selected") { count() == "(2)" }
        assertTrue(batch.all { it.isEnabled })
        // batch[1] is 批量下架; only the two checked products go off shelf.
        batch[1].performClick()
        confirmStatus(products, "确认批量下架商品?")
        waitFor("both off shelf") { offers(products, "可口可乐") == listOf("上架") && offers(products, "薯片") == listOf("上架") }
        assertEquals(listOf("下架"), offers(products, "雪碧"))
        // The selection clears after the batch completes, and the batch buttons are disabled
        // again.
        waitFor("the selection cleared") { count() == "(0)" }
        assertFalse(batch[0].isEnabled)
        assertFalse((row(products, "可口可乐").findViewById<CheckBox>(R.id.checkButton)).isChecked)

        // all: every product gets the new stock
        (find(bar) { it is CheckBox && it.text == "全选" } as CheckBox).performClick()
        waitFor("all selected") { count() == "(6)" }
        assertTrue(allProducts.all { row(products, it).findViewById<CheckBox>(R.id.checkButton).isChecked })
        batch[2].performClick()
        // The batch stock dialog sets 15 on every checked product.
        enterStock(products, "批量修改库存", "15")
        waitFor("the new stock everywhere") { allProducts.all { stock(products, it) == "15" } }
        waitFor("the selection cleared") { count() == "(0)" }
        // shelf states kept through the stock change
        assertEquals(listOf("上架"), offers(products, "橙汁"))
        assertEquals(listOf("下架"), offers(products, "雪碧"))
    }

    @Test
    fun sortSheetSendsTheChosenFieldAndOrder() {
        val products = openProducts()
        // 橙汁 put on shelf now: the newest online time, though created third
        click(row(products, "橙汁"), "上架")
        confirmStatus(products, "确认上架该商品?")
        waitFor("橙汁 on shelf") { offers(products, "橙汁") == listOf("下架") }

        // Spins the sort wheel to [index], confirms, then waits for the expected order and checks
        // the chosen label.
        fun sortBy(index: Int, title: String, expected: List<String>) {
            products.findViewById<View>(R.id.sortView).performClick()
            val sheet = dialog(products, BottomSortFragment::class.java)
            spin(sheet.requireView().findViewById(R.id.sortWheelView), index)
            click(dialogRoot(sheet), "确定")
            waitFor("sorted by $title") { names(products) == expected }
            assertEquals(title, products.findViewById<TextView>(R.id.sortView).text.toString())
        }
        // the server sorts by what is sent: create_time asc, online_time asc, online_time desc, create_time desc;
        // 由远到近 is the oldest first, 由近到远 the newest first
        sortBy(1, "创建时间由远到近", listOf("可口可乐", "雪碧", "橙汁", "苏打饼干", "混合坚果", "薯片"))
        sortBy(2, "上架时间由远到近", listOf("可口可乐", "雪碧", "苏打饼干", "混合坚果", "薯片", "橙汁"))
        sortBy(3, "上架时间由近到远", listOf("橙汁", "薯片", "混合坚果", "苏打饼干", "雪碧", "可口可乐"))
        sortBy(0, "创建时间由近到远", listOf("薯片", "混合坚果", "苏打饼干", "橙汁", "雪碧", "可口可乐"))
    }

    @Test
    fun stockRefusedByTheServerLeavesTheProductAsItWas() {
        val products = openProducts()
        click(row(products, "可口可乐"), "修改库存")
        // The server refuses -1; the failure toast carries its reason, and the stock stays at 50.
        enterStock(products, "修改库存", "-1")
        waitFor("the refusal") { toast() == "操作失败,库存不能小于0" }
        assertEquals("50", stock(products, "可口可乐"))
        // A forced refresh reloads the list from the server, which still holds 50.
        products.viewModel.refresh(true)
        waitFor("the reload") { names(products).size == 6 }
        assertEquals("50", stock(products, "可口可乐"))
    }
}
