/*
 * Drives the app's printing screens under Robolectric, with a Bluetooth printer provided by the
 * Bluetooth shadows. The tests cover printer setup, shift slips, order tickets, the number of
 * copies, a failed write and the readiness checks. Each test logs in a seeded merchant and reaches
 * a screen through the real UI. System Bluetooth events are delivered by hand through broadcast(),
 * and asynchronous results are awaited with waitFor, usually on a toast. Output is checked in two
 * places: the text of a paper object taken just before each print, and the server's print count,
 * read over HTTP with the app's token. NoBluetoothApp lets one test run on a device that reports
 * no Bluetooth support.
 */
package com.renneno.jiedan

import android.app.Activity
import android.app.KeyguardManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.renneno.jiedan.app.App
import com.renneno.jiedan.ui.dialog.MsgDialogFragment
import com.renneno.jiedan.ui.main.MainActivity
import com.renneno.jiedan.ui.main.home.historyWork.HistoryWorkListActivity
import com.renneno.jiedan.ui.main.home.historyWork.detail.HistoryWorkDetailActivity
import com.renneno.jiedan.ui.main.home.orderManage.newOrder.NewOrderActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderList.OrderListActivity
import com.renneno.jiedan.ui.main.my.other.BtManageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import java.io.PipedOutputStream
import java.net.HttpURLConnection
import java.net.URL

/** J18-J20, J28: printing to a Bluetooth printer that Robolectric's Bluetooth shadows stand in for. */
class PrintingJobsTest : AppTestBase() {

    /**
     * Runs before every test, so each one starts with printerNearby() already applied.
     */
    @Before
    fun nearby() = printerNearby()

    @Test
    fun printerIsSwitchedOnFoundPairedChosenAndTested() { // J20
        val bt = openPrinterManagement(logIn(setUpMerchant()))
        val switch = bt.findViewById<CompoundButton>(R.id.bluetooth_switch)
        // Clicking the switch only enables the adapter, so the switch is asserted checked only
        // after STATE_ON has been broadcast, as the system would report it.
        assertFalse(switch.isChecked)
        switch.performClick()
        assertTrue(adapter.isEnabled)
        broadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        assertTrue(switch.isChecked)

        // Discovery is played out by hand: STARTED shows the scanning view, FOUND carries the
        // printer, and FINISHED brings the scan button back.
        bt.findViewById<View>(R.id.scan_button).performClick()
        assertTrue(adapter.isDiscovering)
        broadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED))
        assertTrue(bt.findViewById<View>(R.id.scanning_view).isShown)
        broadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer))
        broadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        assertTrue(bt.findViewById<View>(R.id.scan_button).isShown)

        // With setCreatedBond(true) the shadow's bonding succeeds, so a click on the unbonded row
        // leaves the printer BOND_BONDED straight away. The bonded set and the broadcast then move
        // it into the bonded list.
        shadowOf(printer).setCreatedBond(true)
        row(bt, R.id.not_bonded_layout).performClick()
        assertEquals("蓝牙配对中...", toast())
        assertEquals(BluetoothDevice.BOND_BONDED, printer.bondState)
        shadowOf(adapter).setBondedDevices(setOf(printer))
        broadcast(
            Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, printer)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING)
        )
        // The check mark appears only once the row is chosen, and choosing it stores PRINTER as
        // the default address in the shared preferences.
        assertFalse(row(bt, R.id.bonded_layout).findViewById<View>(R.id.checked).isShown)
        row(bt, R.id.bonded_layout).performClick()
        waitFor("the default printer to be marked") { row(bt, R.id.bonded_layout).findViewById<View>(R.id.checked).isShown }
        assertEquals(PRINTER, app.sharedPrefManager.bluetoothAddress)

        // A fresh paper is taken before each print, so its text holds only what that print wrote.
        val paper = loadPaper()
        bt.findViewById<View>(R.id.test_view).performClick()
        waitFor("the test page") { toast() == "打印成功" }
        assertTrue(paper.text, paper.text.contains("打印测试"))

        // Switching off and broadcasting STATE_OFF unchecks the switch and leaves no MAC view in
        // the bonded list.
        switch.performClick()
        assertFalse(adapter.isEnabled)
        broadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        assertFalse(switch.isChecked)
        assertEquals(null, find(bt.findViewById(R.id.bonded_layout)) { it.id == R.id.mac })
    }

    @Test
    fun shiftsAreListedNewestFirstAndTheSlipIsPrinted() { // J28
        val main = logIn(setUpMerchant())
        // Signing in and then out adds a second shift next to the seeded one.
        signIn(main)
        signOut(main)
        printerReady()
        val list = openTile(main, "历史班次", HistoryWorkListActivity::class.java)
        // Reads only the shown start views, on every call, so each wait sees the latest list.
        fun starts() = views(list.window.decorView) { it.id == R.id.start }.map { (it as TextView).text.toString() }
        waitFor("two shifts") { starts().size == 2 }
        // Start times are in the yyyy-MM-dd HH:mm form, so comparing them as strings orders them
        // by time: the newer shift sorts higher and comes first.
        assertTrue(starts()[0] > starts()[1])
        assertEquals("2024-05-19 08:00", starts()[1])

        // The click goes to the whole row that holds the older shift's start view, not to the text
        // alone.
        itemOf(views(list.window.decorView) { it.id == R.id.start }[1]).performClick()
        val detail = follow(list, HistoryWorkDetailActivity::class.java)
        waitFor("the shift's detail") { texts(detail).contains("2024-05-19 20:00:00") }
        assertTrue(texts(detail).containsAll(listOf("2024-05-19 08:00:00", "¥14.80", "6.00元", "25.80元")))

        val paper = loadPaper()
        detail.findViewById<View>(R.id.printButton).performClick()
        // Printing asks for confirmation in a MsgDialogFragment, and "确定" confirms it.
        click(dialogRoot(dialog(detail, MsgDialogFragment::class.java)), "确定")
        waitFor("the slip") { toast() == "打印:成功" }
        val slip = paper.text
        // The slip carries the shop name followed by its title line, the staff name, the sign-in
        // and sign-out times, and the amounts.
        assertTrue(slip, slip.contains("示例便利店(中心店)\n对账小票") && slip.contains("张三"))
        assertTrue(slip, slip.contains("签到时间: 2024-05-19 08:00:00") && slip.contains("签退时间: 2024-05-19 20:00:00"))
        assertTrue(slip, slip.contains("14.80元") && slip.contains("25.80元"))
    }

    @Test
    fun anOrderIsPrintedFromItsRowAndFromItsDetail() { // J18
        val main = logIn(setUpMerchant())
        signIn(main)
        printerReady()
        val orders = openTile(main, "订单管理", OrderListActivity::class.java)
        var paper = loadPaper()
        printFromRow(orders)
        waitFor("the ticket") { toast() == "打印:成功" }
        val ticket = paper.text
        assertTrue(ticket, ticket.contains("示例便利店") && ticket.contains("(示例便利店(中心店)) S001"))
        assertTrue(ticket, ticket.contains("苏打饼干 400g") && ticket.contains("雪碧 330ml") && ticket.contains("x3  3.00"))
        // The phone number appears masked after the name.
        assertTrue(ticket, ticket.contains("刘芳138****0002")) // eleven digits, four masked
        // A print from the row writes one copy of the ticket and raises the server's count for
        // order 1002 to one.
        assertEquals(1, copies(ticket, "202405200002"))
        assertEquals(1, printCount("1002"))

        rowOf(orders).findViewById<View>(R.id.mainLayout).performClick()
        val detail = follow(orders, OrderDetailActivity::class.java)
        val button = detail.findViewById<TextView>(R.id.printButton)
        // The detail's button shows the server count, so the wait ends once the detail has loaded
        // it.
        waitFor("the print count") { button.text == "打印(1)" }
        paper = loadPaper()
        button.performClick()
        click(dialogRoot(dialog(detail, MsgDialogFragment::class.java)), "确定")
        // The second print raises the count to two, while the fresh paper still holds a single
        // copy.
        waitFor("the second ticket") { printCount("1002") == 2 }
        assertEquals(1, copies(paper.text, "202405200002"))
    }

    @Test
    fun aReceiptWithPrintPrintsTheShopsNumberOfCopies() { // J18, sysPrintNum
        val main = logIn(setUpMerchant())
        printerReady()
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        NewOrderActivity.start(main)
        val newOrder = follow(main, NewOrderActivity::class.java)
        waitFor("the new orders") { views(newOrder.window.decorView) { it is Button && it.text == "接单" }.size == 2 }
        val paper = loadPaper()
        // Accepting the first new order and confirming prints it. The paper then holds two copies
        // while the server counts a single print, so the number of copies does not add to
        // print_num.
        views(newOrder.window.decorView) { it is Button && it.text == "接单" }[0].performClick()
        click(dialogRoot(dialog(newOrder, MsgDialogFragment::class.java)), "确定")
        waitFor("the tickets") { toast() == "打印:成功" }
        assertEquals(2, copies(paper.text, "202405200002"))
        assertEquals(1, printCount("1002"))
    }

    @Test
    fun aFailedWriteIsReportedAndNotCounted() { // J18
        val main = logIn(setUpMerchant())
        signIn(main)
        printerReady()
        val orders = openTile(main, "订单管理", OrderListActivity::class.java)
        // Clears the device shadow's state so that the socket set up next writes into the unread
        // pipe.
        ShadowBluetoothDevice.reset()
        // a pipe with no reading end: the first write fails
        shadowOf(printer.createRfcommSocketToServiceRecord(SPP)).setOutputStream(PipedOutputStream())
        printFromRow(orders)
        waitFor("the failure") { toast() == "打印:失败," }
        // A failed write leaves the server count at zero.
        assertEquals(0, printCount("1002"))
    }

    @Test
    fun readinessSaysWhatIsMissingUntilThePrinterIsReady() { // J19
        // The readiness answers come in order: Bluetooth off, then no default printer, then the
        // print prompt.
        val detail = openShift(logIn(setUpMerchant()))
        assertEquals("未开启蓝牙!", printAnswer(detail.get(), "设置"))
        // "设置" in the first dialog opened BtManageActivity; pause().resume() then brings the
        // detail back to the foreground before the next check.
        follow(detail.get(), BtManageActivity::class.java)
        adapter.enable()
        detail.pause().resume()
        assertEquals("默认打印设备未设置!", printAnswer(detail.get(), "取消"))
        app.repository.setBluetoothAddress(PRINTER)
        detail.pause().resume()
        assertEquals("打印对账小票?", printAnswer(detail.get(), "取消"))
    }

    @Test
    @Config(application = NoBluetoothApp::class)
    fun withoutBluetoothThereIsNoPrinterToSetUp() { // J19
        val detail = openShift(logIn(setUpMerchant())).get()
        // Without Bluetooth support, "设置" shows the same message as a toast and starts no
        // activity.
        assertEquals("当前设备不支持蓝牙!", printAnswer(detail, "设置"))
        assertEquals("当前设备不支持蓝牙!", toast())
        assertEquals(null, shadowOf(detail).nextStartedActivity)
    }

    /** The readiness answer the shift detail's print button gives; [button] closes the dialog. */
    private fun printAnswer(detail: HistoryWorkDetailActivity, button: String): String {
        // Runs pending main-looper work, so the click sees the state set just before it.
        shadowOf(Looper.getMainLooper()).idle()
        detail.findViewById<View>(R.id.printButton).performClick()
        val root = dialogRoot(dialog(detail, MsgDialogFragment::class.java))
        // The message is read before the dialog is closed by the given button.
        val message = root.findViewById<TextView>(R.id.msgTextView).text.toString()
        click(root, button)
        return message
    }

    /**
     * Counts the order-number lines. The order numbers here are plain digits, so the regex matches
     * them literally; a ticket printed twice gives 2.
     */
    private fun copies(ticket: String, orderNo: String) = Regex("订单编号: $orderNo").findAll(ticket).count()

    private fun rowOf(orders: Activity): View {
        // Waits until some shown view tagged "print" exists, then returns the row of the first
        // one.
        waitFor("the new orders") { views(orders.window.decorView) { it.tag == "print" }.isNotEmpty() }
        return itemOf(views(orders.window.decorView) { it.tag == "print" }[0])
    }

    private fun printFromRow(orders: Activity) {
        find(rowOf(orders)) { it.tag == "print" }!!.performClick()
        // The cast lets the dialog helper look up the dialog fragment on the order list.
        click(dialogRoot(dialog(orders as FragmentActivity, MsgDialogFragment::class.java)), "确定")
    }

    /** The order's print count as the server keeps it. */
    private fun printCount(id: String): Int {
        val conn = URL("${server.baseUrl}/order/app/orders/$id").openConnection() as HttpURLConnection
        conn.setRequestProperty("X-token", app.repository.token)
        val order = JsonParser.parseString(conn.inputStream.reader().readText()).asJsonObject["data"].asJsonObject
        return order["print_num"]?.takeUnless { it.isJsonNull }?.asInt ?: 0
    }

    /**
     * Idles the main looper after sending, so receivers have run before the next assertion.
     */
    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The printer's row in one of BtManageActivity's device lists. */
    private fun row(bt: Activity, list: Int): View {
        // Throws an AssertionError if the printer's name is not in that list; otherwise the name
        // view's grandparent is taken as the row.
        val name = find(bt.findViewById(list)) { it.id == R.id.name && (it as TextView).text == PRINTER_NAME }
            ?: throw AssertionError("$PRINTER_NAME is not listed")
        return name.parent.parent as View
    }

    // ---- the way there ----

    private fun openPrinterManagement(main: MainActivity): BtManageActivity {
        // Switches to the My tab and waits for its Bluetooth entry to be shown before clicking it.
        main.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView).selectedItemId = R.id.navigation_my
        waitFor("the My page") { main.findViewById<View>(R.id.bluetoothView)?.isShown == true }
        main.findViewById<View>(R.id.bluetoothView).performClick()
        return follow(main, BtManageActivity::class.java)
    }

    /** Home → 历史班次 → the seeded shift of 2024-05-19. */
    private fun openShift(main: MainActivity): ActivityController<HistoryWorkDetailActivity> {
        val list = openTile(main, "历史班次", HistoryWorkListActivity::class.java)
        waitFor("the shift") { views(list.window.decorView) { it.id == R.id.start }.isNotEmpty() }
        itemOf(views(list.window.decorView) { it.id == R.id.start }[0]).performClick()
        var intent: Intent? = null
        // The click may start the detail asynchronously, so the started intent is polled until it
        // appears.
        waitFor("the shift's detail") {
            intent = shadowOf(list).nextStartedActivity
            intent != null
        }
        return Robolectric.buildActivity(HistoryWorkDetailActivity::class.java, intent).setup()
    }

    private fun signOut(main: MainActivity) = sign(main, "签退", "签到")

    /**
     * Waits for the sign view to offer [now], confirms the dialog, then waits until it offers
     * [then].
     */
    private fun sign(main: MainActivity, now: String, then: String) {
        val view = main.findViewById<TextView>(R.id.signView)
        waitFor("the sign state") { view.text == now }
        view.performClick()
        click(dialogRoot(dialog(main, MsgDialogFragment::class.java)), "确定")
        waitFor("$then to be offered") { view.text == then }
    }

    private fun views(root: View, match: (View) -> Boolean): List<View> {
        val all = mutableListOf<View>()
        // The predicate always answers false, so find never stops early; it walks the whole tree,
        // collecting shown matches in tree order as it goes.
        find(root) { if (it.isShown && match(it)) all.add(it); false }
        return all
    }

    /**
     * Texts of every shown TextView in the activity, in tree order.
     */
    private fun texts(activity: Activity) =
        views(activity.window.decorView) { it is TextView }.map { (it as TextView).text.toString() }

    /** The list row holding [view]. */
    private fun itemOf(view: View): View = if (view.parent is RecyclerView) view else itemOf(view.parent as View)

}

/** The app on a device without Bluetooth. */
class NoBluetoothApp : App() {
    /**
     * Bluetooth support is switched off before super.onCreate(), so the app's own setup already
     * sees a device without Bluetooth.
     */
    override fun onCreate() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        super.onCreate()
    }
}
