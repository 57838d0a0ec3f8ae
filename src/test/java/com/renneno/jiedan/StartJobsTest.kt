/*
 * Drives the start-up screens under Robolectric against the local backend at server.baseUrl. Each
 * screen test launches LoginActivity or MerchantActivity and follows the activity it starts. It
 * then types, clicks and waits for a toast or a label, and checks what ended up in the shared
 * preferences and the repository. The last three tests skip the screens and call the repository's
 * route check, ResponseCallback and the app's Gson directly.
 */
package com.renneno.jiedan

import android.view.View
import android.widget.TextView
import com.renneno.jiedan.constants.InitLocation
import com.renneno.jiedan.constants.OrderStatus
import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.setServerUrl
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.ResponseCallback
import com.renneno.jiedan.data.net.Status
import com.renneno.jiedan.ui.login.LoginActivity
import com.renneno.jiedan.ui.main.MainActivity
import com.renneno.jiedan.ui.merchant.MerchantActivity
import com.renneno.jiedan.ui.userAgree.UserAgreeDialogFragment
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import pl.com.salsoft.sqlitestudioremote.SQLiteStudioService
import retrofit2.Response

/** J1-J5: start-up routing, merchant set-up, user agreement, login and auto-login. */
class StartJobsTest : AppTestBase() {

    @Test
    fun firstLaunchOpensMerchantSetUp() {
        val login = launch(LoginActivity::class.java)
        val merchant = follow(login, MerchantActivity::class.java)
        // The default false means this passes only when the extra is present and true.
        assertTrue(merchant.intent.getBooleanExtra("first", false))
        assertTrue(login.isFinishing)
        assertFalse("no remote database access outside debuggable builds", SQLiteStudioService.instance().isRunning)
    }

    @Test
    fun merchantNumberIsVerifiedSavedAndLeadsToLogin() {
        val login = setUpMerchant("10001")
        val prefs = app.sharedPrefManager
        assertEquals("10001", prefs.merchantNum)
        // The saved address must equal the base URL the merchant check answered with, in both the
        // preferences and the live repository, or later calls in the same run would go elsewhere.
        assertEquals(server.baseUrl, prefs.serverUrl)
        assertEquals(server.baseUrl, app.repository.serverUrl)
        assertEquals("示例", prefs.brand)
        assertTrue(login.findViewById<View>(R.id.loginButton).isShown)
    }

    @Test
    fun unknownMerchantNumberIsRefused() {
        val merchant = follow(launch(LoginActivity::class.java), MerchantActivity::class.java)
        // The agreement dialog covers the merchant screen until it is accepted, so it is cleared
        // before typing the number.
        click(dialogRoot(dialog(merchant, UserAgreeDialogFragment::class.java)), "同意")
        type(merchant, R.id.merchantNumText, "99999")
        merchant.findViewById<View>(R.id.verifyButton).performClick()
        waitFor("the refusal") { toast() == "请输入正确的商户号!" }
        // A refused number must leave nothing saved, so the next launch still routes to merchant
        // set-up.
        assertEquals(null, app.sharedPrefManager.merchantNum)
    }

    @Test
    fun tappingTheVersionSevenTimesOpensMerchantChange() {
        val login = setUpMerchant()
        val version = login.findViewById<TextView>(R.id.versionView)
        repeat(6) { version.performClick() }
        val merchant = follow(login, MerchantActivity::class.java)
        // Here the default is true, so the assertion fails if the extra is missing and only passes
        // when it is explicitly false.
        assertFalse(merchant.intent.getBooleanExtra("first", true))
        // The label is awaited rather than read at once.
        waitFor("the merchant in use") {
            merchant.findViewById<TextView>(R.id.inputUsedNumView).text.toString() == "使用中的商户号:10001"
        }
    }

    @Test
    fun agreementIsRememberedAndRefusalClosesTheApp() {
        setUpMerchant()
        assertTrue(app.repository.isAgree())
        // Clearing the flag makes a direct launch of MerchantActivity show the agreement dialog
        // again.
        app.repository.setUserIsAgree(false)
        val merchant = launch(MerchantActivity::class.java)
        click(dialogRoot(dialog(merchant, UserAgreeDialogFragment::class.java)), "不同意")
        assertTrue(merchant.isFinishing)
        assertFalse(app.repository.isAgree())
    }

    @Test
    fun loginKeepsTheLoginDataAndSavesTheCredentials() {
        logIn(setUpMerchant())
        assertEquals("张三", app.repository.loginData?.realName)
        // The credentials are read back under these exact keys, which the route check later relies
        // on to pick MAIN.
        assertEquals("staff1", app.sharedPrefManager.sharedPreferences.getString("user_name", null))
        assertEquals("123456", app.sharedPrefManager.sharedPreferences.getString("user_password", null))
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = setUpMerchant()
        submitLogin(login, password = "wrong")
        // The toast carries the message from the server's refusal unchanged, and no screen is
        // started.
        waitFor("the server's message") { toast() == "用户名或密码错误" }
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun savedCredentialsLogInByThemselves() {
        logIn(setUpMerchant())
        // Dropping the kept login data means the check below proves that a fresh login happened
        // from the saved credentials.
        app.repository.loginData = null
        val again = launch(LoginActivity::class.java)
        follow(again, MainActivity::class.java)
        assertEquals("张三", app.repository.loginData?.realName)
    }

    @Test
    fun checkConfigInfoPicksTheRouteFromWhatIsSaved() {
        fun route(): InitLocation? {
            var location: InitLocation? = null
            // Each call adds a new forever observer and waits until the first route arrives.
            app.repository.checkConfigInfo().observeForever { location = it }
            waitFor("a route") { location != null }
            return location
        }
        // Worked sequence: nothing saved gives REGISTER; a merchant number alone still gives
        // REGISTER; adding the server address gives LOGIN; adding username and password gives
        // MAIN.
        assertEquals(InitLocation.REGISTER, route())
        app.repository.setMerchantNum("10001")
        assertEquals(InitLocation.REGISTER, route())
        app.repository.setServerUrl(server.baseUrl)
        assertEquals(InitLocation.LOGIN, route())
        app.sharedPrefManager.setUsername("staff1")
        app.sharedPrefManager.setPassword("123456")
        assertEquals(InitLocation.MAIN, route())
    }

    @Test
    fun responseCallbackReportsSuccessAndEachKindOfFailure() {
        fun run(response: () -> Response<BaseBody<String>>): Pair<List<NetworkState>, String?> {
            val states = mutableListOf<NetworkState>()
            var data: String? = null
            // runBlocking makes the callback finish before the collected states and data are
            // returned.
            runBlocking {
                object : ResponseCallback<String, Response<BaseBody<String>>>() {
                    override suspend fun getResponse() = response()
                }.run({ states.add(it) }, { data = it })
            }
            return states to data
        }
        val ok = run { Response.success(BaseBody(200, "x", "")) }
        // HTTP 200 with body code 200 reports LOADING, then SUCCESS, and delivers the data "x".
        assertEquals(listOf(NetworkState(Status.LOADING), NetworkState(Status.SUCCESS)), ok.first)
        assertEquals("x", ok.second)

        // HTTP 200 whose body code is 400 still counts as an error, and the error carries the
        // body's message.
        val refused = run { Response.success(BaseBody(400, "x", "订单状态不允许")) }
        assertEquals(NetworkState(Status.ERROR, "订单状态不允许"), refused.first.last())
        // On a refused call the data callback is never invoked.
        assertEquals(null, refused.second)

        val httpError = run { Response.error(500, "down".toResponseBody("text/plain".toMediaType())) }
        // For an HTTP error the message is the raw error body text.
        assertEquals(NetworkState(Status.ERROR, "down"), httpError.first.last())

        val thrown = run { throw java.io.IOException("no route") }
        // An exception thrown while getting the response becomes an ERROR state with the
        // exception's message, not a crash.
        assertEquals(NetworkState(Status.ERROR, "no route"), thrown.first.last())
    }

    @Test
    fun orderStatusIsReadFromItsCode() {
        assertEquals(OrderStatus.TYPE_12, app.gson.fromJson("12", OrderStatus::class.java))
        // An unknown code reads as null rather than throwing.
        assertEquals(null, app.gson.fromJson("99", OrderStatus::class.java))
    }
}
