package com.renneno.jiedan

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.renneno.jiedan.app.App
import com.renneno.jiedan.ui.login.LoginActivity
import com.renneno.jiedan.ui.main.MainActivity
import com.renneno.jiedan.ui.main.home.orderManage.newOrder.NewOrderActivity
import com.renneno.jiedan.ui.merchant.MerchantActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PipedOutputStream
import java.nio.charset.Charset
import java.util.UUID
import java.net.URI
import java.time.Duration

/**
 * Runs the app under Robolectric against the backend stand-in, started fresh for each test. The
 * fixed version host is reached through the JVM's proxy settings, which point at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var server: BackendServer

    val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startServer() {
        // lifecycle keeps the first test's Application in a static factory; each test has its own
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // and EventBus keeps the earlier tests' subscribers
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        server = BackendServer.start()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", URI(server.baseUrl).port.toString())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper until [done] holds, giving the network threads time to answer. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // the clock moves about as fast as real time, so binding frames and animations run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * The activity [from] started last, created and resumed; it must be of [type]. Once signed in,
     * J9's polling may start the new-order screen at any moment: that start is passed over.
     */
    fun <A : Activity> follow(from: Activity, type: Class<A>): A {
        var intent: Intent? = null
        waitFor("${type.simpleName} to start") {
            intent = shadowOf(from).nextStartedActivity
            if (type != NewOrderActivity::class.java && intent?.component?.className == NewOrderActivity::class.java.name) intent = null
            intent != null
        }
        assertEquals(type.name, intent!!.component!!.className)
        return launch(type, intent)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
    }

    /** Clicks the visible view showing exactly [text] under [root], or its nearest clickable parent. */
    fun click(root: View, text: String) {
        var view = find(root) { it is TextView && it.text.toString() == text && it.isShown }
            ?: throw AssertionError("no view shows \"$text\"")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        }
        return null
    }

    /** The dialog fragment the activity shows now, of [type]. */
    fun <D : DialogFragment> dialog(activity: FragmentActivity, type: Class<D>): D {
        var found: D? = null
        waitFor("${type.simpleName} to show") {
            found = activity.supportFragmentManager.fragments.filterIsInstance(type).lastOrNull { it.dialog?.isShowing == true }
            found != null
        }
        return found!!
    }

    fun dialogRoot(dialog: DialogFragment): View = dialog.dialog!!.window!!.decorView

    /** J1 + J5 + J4 from the launcher: merchant set-up with the user agreement accepted; ends on the login form. */
    fun setUpMerchant(merchantNum: String = "10001"): LoginActivity {
        val first = launch(LoginActivity::class.java)
        val merchant = follow(first, MerchantActivity::class.java)
        click(dialogRoot(dialog(merchant, com.renneno.jiedan.ui.userAgree.UserAgreeDialogFragment::class.java)), "同意")
        type(merchant, R.id.merchantNumText, merchantNum)
        merchant.findViewById<View>(R.id.verifyButton).performClick()
        click(dialogRoot(dialog(merchant, com.renneno.jiedan.ui.dialog.MsgDialogFragment::class.java)), "使用")
        return follow(merchant, LoginActivity::class.java)
    }

    /** J2: logs in on the login form and opens the main screen. */
    fun logIn(login: LoginActivity, user: String = "staff1", password: String = "123456"): MainActivity {
        submitLogin(login, user, password)
        return follow(login, MainActivity::class.java)
    }

    /** Fills in the login form and taps the login button. */
    fun submitLogin(login: LoginActivity, user: String = "staff1", password: String = "123456") {
        type(login, R.id.userNameEdit, user)
        type(login, R.id.passwordEdit, password)
        login.findViewById<View>(R.id.loginButton).performClick()
    }

    fun signText(main: MainActivity) = main.findViewById<TextView>(R.id.signView).text.toString()

    /** J8: signs in for the shift with the home page's button. */
    fun signIn(main: MainActivity) {
        waitFor("the sign state") { signText(main) == "签到" }
        main.findViewById<TextView>(R.id.signView).performClick()
        click(dialogRoot(dialog(main, com.renneno.jiedan.ui.dialog.MsgDialogFragment::class.java)), "确定")
        waitFor("the signed-in state") { signText(main) == "签退" }
    }

    /** Taps the home page's tile named [name] and returns the screen it opens. */
    fun <A : Activity> openTile(main: MainActivity, name: String, type: Class<A>): A {
        var tile: View? = null
        waitFor("the $name tile") {
            tile = find(main.findViewById(R.id.cateGridView)) { v ->
                v.id == R.id.rootLayout && find(v) { it is TextView && it.text.toString() == name } != null
            }
            tile != null
        }
        tile!!.performClick()
        return follow(main, type)
    }

    val adapter: BluetoothAdapter get() = BluetoothAdapter.getDefaultAdapter()
    lateinit var printer: BluetoothDevice

    /** A Bluetooth printer in reach, with the permissions to use it. */
    fun printerNearby() {
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        printer = ShadowBluetoothDevice.newInstance(PRINTER)
        shadowOf(printer).setName(PRINTER_NAME)
    }

    // ---- the printer ----

    /** Bluetooth on, the printer paired and chosen as the default, as J20 leaves them. */
    fun printerReady() {
        adapter.enable()
        shadowOf(adapter).setBondedDevices(setOf(printer))
        app.repository.setBluetoothAddress(PRINTER)
    }

    /**
     * Paper for the next print: the shadow hands every device one shared socket that a print
     * closes, so a fresh one is made and what is written to it is kept.
     */
    fun loadPaper(): Paper {
        ShadowBluetoothDevice.reset()
        val paper = Paper()
        shadowOf(printer.createRfcommSocketToServiceRecord(SPP)).setOutputStream(paper)
        return paper
    }

    class Paper : PipedOutputStream() {
        private val bytes = ByteArrayOutputStream()
        override fun write(b: Int) = bytes.write(b)
        override fun write(b: ByteArray, off: Int, len: Int) = bytes.write(b, off, len)
        override fun flush() {}
        override fun close() {}
        val text: String get() = String(bytes.toByteArray(), Charset.forName("GBK"))
    }


    companion object {
        const val PRINTER = "00:11:22:AA:BB:CC"
        const val PRINTER_NAME = "票据打印机"
        val SPP: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
