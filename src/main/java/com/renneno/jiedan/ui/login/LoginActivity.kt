/*
 * Login screen that connects its input views to LoginViewModel and moves to the next screen based
 * on the view model's LiveData. The config check picks the start path: run a version check, log in
 * with saved credentials, or open the merchant screen. A successful login is stored in App and
 * preferences, then MainActivity replaces this screen.
 */
package com.renneno.jiedan.ui.login

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.renneno.jiedan.R
import com.renneno.jiedan.app.App
import com.renneno.jiedan.constants.InitLocation
import com.renneno.jiedan.ui.base.BaseVersionActivity
import com.renneno.jiedan.ui.main.MainActivity
import com.renneno.jiedan.ui.merchant.MerchantActivity
import pl.com.salsoft.sqlitestudioremote.SQLiteStudioService

class LoginActivity : BaseVersionActivity() {
    val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before super.onCreate, so the flag is already reset while the base class sets
        // itself up.
        BaseVersionActivity.hadCheckVersion = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<TextView>(R.id.centerTitleView).text = "登录"

        // Remote database access for SQLiteStudio, in debuggable builds only; does nothing if already running
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) SQLiteStudioService.instance().start(this)

        findViewById<TextView>(R.id.versionView).setOnClickListener {
            // A null count counts as 0; versionClick reacts to each new value.
            viewModel._versionClickCount.value = (viewModel._versionClickCount.value ?: 0) + 1
        }
        findViewById<Button>(R.id.loginButton).setOnClickListener {
            viewModel.login(
                findViewById<EditText>(R.id.userNameEdit).text.toString(),
                findViewById<EditText>(R.id.passwordEdit).text.toString()
            )
        }

        // Values other than the three handled cases are ignored.
        viewModel.checkConfigInfo.observe(this, Observer {
            when (it) {
                InitLocation.LOGIN -> {
                    startCheckVersion()
                }
                InitLocation.MAIN -> {
                    viewModel.loginWithSavedUserInfo()
                }
                InitLocation.REGISTER -> {
                    goMerchantActivity(true)
                }
            }
        })

        viewModel.versionClick.observe(this) {
            if (it) {
                goMerchantActivity(false)
            }
        }

        // App gets the base URL and merchant name and savedUserInfo stores the credentials before
        // MainActivity starts and this screen finishes.
        viewModel.apkData.observe(this) {
            App.getInstance().baseUrl = it.baseUrl
            App.getInstance().merchantName = it.merchantName
            viewModel.savedUserInfo(it)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        viewModel.networkState.observe(this){
            showNetworkStateDialog(it)
        }

        findViewById<TextView>(R.id.versionView).text = "海川商户接单系统 v2.3.38"
    }

    override fun onDestroy() {
        super.onDestroy()
        SQLiteStudioService.instance().stop()
    }

    /**
     * The first extra is true on the config-check path and false on the version-label path.
     */
    private fun goMerchantActivity(first: Boolean) {
        val intent = Intent(this, MerchantActivity::class.java)
        intent.putExtra("first", first)
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the tap count at 1 each time the screen comes back to the foreground, so taps
        // from before do not carry over.
        viewModel._versionClickCount.value = 1
    }
}
