/*
 * Checks the main screen's jobs against BackendServer: push registration, bottom navigation and
 * back-to-exit, the sign-in shift, new-order polling, app updates, and the My and About pages.
 * Each test starts from setUpMerchant and logIn, then drives the app by tapping views and running
 * the main looper. page reads the fragment the navigation host shows at that moment. Polling is
 * driven by moving the looper clock ten seconds with poll. settle lets real time pass so network
 * answers can arrive before a check that nothing happened.
 */
package com.renneno.jiedan

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import backend.BackendServer
import com.alibaba.sdk.android.push.MemoryCloudPushService
import com.renneno.jiedan.data.model.ApkData
import com.renneno.jiedan.data.model.ApkLastVersion
import com.renneno.jiedan.data.model.MerchantInfo
import com.renneno.jiedan.ui.custom.AboutImageView
import com.renneno.jiedan.ui.dialog.MsgDialogFragment
import com.renneno.jiedan.ui.login.LoginActivity
import com.renneno.jiedan.ui.main.MainActivity
import com.renneno.jiedan.ui.main.home.orderManage.newOrder.NewOrderActivity
import com.renneno.jiedan.ui.main.my.MyFragment
import com.renneno.jiedan.ui.main.my.about.AboutFragment
import com.renneno.jiedan.ui.main.my.about.AboutViewModel
import com.renneno.jiedan.ui.update.UpdateInfoDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** J6-J9, J29, J30: the main screen after login. */
class MainJobsTest : AppTestBase() {

    /**
     * This is the bottom navigation's current page; it is null until the navigation host has set a
     * primary fragment.
     */
    private fun page(main: MainActivity): Fragment? =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_bottom_navigation) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun openMyPage(main: MainActivity): MyFragment {
        // Setting selectedItemId acts like tapping the item. The fragment transaction that follows
        // lands later, so the next line waits for it.
        main.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView).selectedItemId = R.id.navigation_my
        waitFor("the My page") { page(main) is MyFragment }
        return page(main) as MyFragment
    }

    /**
     * Moves the looper clock ten seconds, which is long enough for one round of the new-order
     * polling.
     */
    private fun poll() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    /**
     * Each round idles the looper 10 ms inside waitFor, which returns at once, and then sleeps 10
     * ms. Fifty rounds give about one second of real time for network threads to answer.
     */
    private fun settle() = repeat(50) { waitFor("nothing") { true }; Thread.sleep(10) }

    @Test
    fun mainShellRegistersPushSwitchesPagesAndExitsOnSecondBack() {
        val main = logIn(setUpMerchant())
        // The test build's push service keeps its registration, channel state and aliases in
        // memory, so they can be read back here.
        val push = app.aliPush.cloudPushService as MemoryCloudPushService
        assertTrue(push.isRegistered && push.isPushChannelOn)
        assertEquals(setOf("示例:1"), push.aliases)
        assertTrue(page(main) is com.renneno.jiedan.ui.main.home.HomeFragment)
        openMyPage(main)
        // The first back press only warns with a toast and leaves the activity open. The second,
        // given with no clock movement in between, finishes it.
        main.onBackPressed()
        assertEquals("再按一次退出应用!", toast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun signingInAndOutFollowsTheShift() {
        val main = logIn(setUpMerchant())
        waitFor("the sign state") { signText(main) == "签到" }
        // Before sign-in, order management is refused with a toast and no screen opens.
        click(main.window.decorView, "订单管理")
        assertEquals("请先签到!", toast())
        signIn(main)
        // Once signed in, the same view asks for confirmation before signing out.
        main.findViewById<TextView>(R.id.signView).performClick()
        assertEquals("签退?", dialog(main, MsgDialogFragment::class.java).message)
        click(dialogRoot(dialog(main, MsgDialogFragment::class.java)), "确定")
        waitFor("the signed-out state") { signText(main) == "签到" }
    }

    @Test
    fun pollingOpensNewOrdersOnceWhenSignedIn() {
        val main = logIn(setUpMerchant())
        waitFor("the sign state") { signText(main) == "签到" }
        // A poll before sign-in finds new orders but only prompts with a toast; the assertion
        // below proves no screen was started.
        poll()
        waitFor("the sign-in prompt") { toast() == "发现新订单,请先签到!" }
        assertNull(shadowOf(main).nextStartedActivity)

        signIn(main)
        poll()
        // The start is only peeked at here, so that the next line can consume it and check its
        // class.
        waitFor("the new-order screen") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(NewOrderActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Another poll plus two settles, about two seconds of real time, must start nothing:
        // orders already shown are not opened again.
        poll()
        settle()
        settle()
        assertNull("orders already seen open nothing", shadowOf(main).nextStartedActivity)
    }

    /** Merchant 10002 has a newer version: 立即更新, with the storage permission granted, starts the download. */
    private fun startUpdate(): LoginActivity {
        // Merchant 10002 is served a newer version, so the update dialog appears over the login
        // form.
        val login = setUpMerchant("10002")
        val update = dialog(login, UpdateInfoDialogFragment::class.java)
        // Registers an installer activity for the APK MIME type, so that an ACTION_VIEW intent for
        // the downloaded file has something to resolve to under Robolectric.
        val installer = ComponentName("com.android.packageinstaller", "InstallActivity")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(installer)
            addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive"))
        }
        click(dialogRoot(update), "立即更新")
        // Robolectric does not answer permission requests by itself. The test checks that exactly
        // one permission was asked, grants it, then delivers the result by hand with the request's
        // own code.
        val request = shadowOf(login).lastRequestedPermission
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        return login
    }

    @Test
    fun aMainScreenRecreatedLeavesNoPollingBehind() {
        // The login is submitted without follow, so that the main screen can be built from a
        // controller that can later recreate it.
        val login = setUpMerchant()
        submitLogin(login)
        waitFor("the main screen") { shadowOf(login).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        signIn(controller.get())
        // This destroys the signed-in instance and builds a new one from the same intent.
        controller.recreate()
        // Consumes every start recorded so far, so that the count below sees only starts made
        // after the recreation.
        while (shadowOf(app).nextStartedActivity != null) Unit
        poll()
        waitFor("the new-order screen") { shadowOf(app).peekNextStartedActivity() != null }
        settle()
        // If the destroyed instance's polling were still running, the poll would start the
        // new-order screen twice, and the count would be 2.
        assertEquals("the old instance opens nothing", 1, generateSequence { shadowOf(app).nextStartedActivity }.count())
    }

    @Test
    fun newerVersionIsDownloadedAndInstalled() {
        // Without the install permission, the app must first send the user to the settings screen
        // for unknown sources.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        val login = startUpdate()
        // no install permission yet: its settings screen, which answers "cancelled" even once it is given
        waitFor("the install permission screen") { shadowOf(login).peekNextStartedActivity()?.action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES }
        val settings = shadowOf(login).nextStartedActivity
        // The permission is granted before the cancelled result arrives; the install proceeds,
        // which shows the app checks the permission again and does not rely on the result code.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(login).receiveResult(settings, Activity.RESULT_CANCELED, null)

        waitFor("the install screen") { shadowOf(login).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = shadowOf(login).nextStartedActivity
        // The APK is handed to the installer through the app's FileProvider, not as a file path.
        assertEquals("content://com.renneno.jiedan.fileprovider/apk/JieDan.apk", install.data.toString())
        // The file written under the app's external files dir must have exactly the asserted
        // length of 512 bytes.
        assertEquals(512L, File(app.getExternalFilesDir(null), "apk/JieDan.apk").length())
    }

    @Test
    fun emptyDownloadIsReportedAndNotInstalled() {
        // Replaces the server's private apk bytes by reflection with an empty array, so the
        // download yields zero bytes.
        BackendServer::class.java.getDeclaredField("apk").apply { isAccessible = true }.set(server, ByteArray(0))
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        startUpdate()
        waitFor("the download error") { toast() == "下载更新错误" }
        // Drains every recorded start and checks that none of them is an install intent.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun manualCheckSaysWhenThereIsNoNewVersion() {
        // Unlike 10002, merchant 10001 is served no newer version, so the manual check only
        // reports that none was found.
        val my = openMyPage(logIn(setUpMerchant("10001")))
        click(my.requireView(), "检查更新")
        waitFor("the answer") { toast() == "未发现新版本!" }
    }

    @Test
    fun versionIsNewOnlyAboveTheInstalledOne() {
        // The fifth constructor argument is the version string. Here "66" is not new and "67" is,
        // while a null or non-numeric version such as "v67" never counts as new.
        fun apk(version: String?) = ApkData(ApkLastVersion(1, 1, null, null, version, null, null, null), null)
        assertFalse(apk("66").isNewVersion())
        assertTrue(apk("67").isNewVersion())
        assertFalse(apk(null).isNewVersion())
        assertFalse(apk("v67").isNewVersion())
    }

    @Test
    fun myPageShowsTheUserAndLogsOut() {
        val main = logIn(setUpMerchant())
        val my = openMyPage(main)
        // The user's name arrives from the server after the page opens, so the test waits for it.
        waitFor("the user") { find(my.requireView()) { it is TextView && it.text.toString() == "张三" } != null }
        assertEquals("示例便利店(中心店)", my.requireView().findViewById<TextView>(R.id.userDepartment).text.toString())
        click(my.requireView(), "退出登录")
        follow(main, LoginActivity::class.java)
        // Logging out removes the stored user name from the shared preferences.
        assertNull(app.sharedPrefManager.sharedPreferences.getString("user_name", null))
    }

    @Test
    fun aboutShowsTheMerchantsInformation() {
        val main = logIn(setUpMerchant())
        click(openMyPage(main).requireView(), "关于")
        waitFor("the About page") { page(main) is AboutFragment }
        val about = page(main)!!.requireView()
        waitFor("the introduction") {
            // An introduction given as an address is loaded as a URL on the test server.
            shadowOf(find(about) { it is WebView } as WebView).lastLoadedUrl == server.baseUrl + "/merchant/introduction.html"
        }
        waitFor("the logo") { (find(about) { it is AboutImageView } as ImageView).drawable != null }
        // an introduction given as text, not as an address, is shown as it is
        val info = ViewModelProvider(page(main)!!)[AboutViewModel::class.java].merchantInfo as MutableLiveData<MerchantInfo>
        // copy keeps every other field of the loaded info and replaces only the introduction with
        // plain text.
        info.value = info.value!!.copy(introduction = "社区便利店,早7点至晚11点营业。")
        waitFor("the text introduction") {
            shadowOf(find(about) { it is WebView } as WebView).lastLoadDataWithBaseURL?.data == "社区便利店,早7点至晚11点营业。"
        }
    }
}
