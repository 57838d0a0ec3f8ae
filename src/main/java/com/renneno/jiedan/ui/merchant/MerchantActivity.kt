/*
 * Lets the user enter a merchant number, look it up through MerchantViewModel, confirm it and then
 * go on to LoginActivity. A tap on the verify button pushes the trimmed number into merchantNum.
 * The lookup result arrives on merchantItem and is checked for a complete project configuration.
 * Its project name is then posted to _showConfirm, which opens a confirm dialog. Accepting stores
 * the merchant via useMerchant and posts _startLogin, whose observer starts LoginActivity and
 * finishes this screen. On create the screen also shows the current merchant number, a
 * network-state dialog and the user-agreement dialog when needed, and starts the version check.
 */
package com.renneno.jiedan.ui.merchant

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.renneno.jiedan.R
import com.renneno.jiedan.ui.OnOkListener
import com.renneno.jiedan.ui.base.BaseVersionActivity
import com.renneno.jiedan.ui.login.LoginActivity
import com.renneno.jiedan.ui.userAgree.UserAgreeDialogFragment
import com.renneno.jiedan.utils.ToastUtils

class MerchantActivity : BaseVersionActivity() {
    val viewModel : MerchantViewModel by viewModels()
    /**
     * Read from the "first" extra in onCreate, where it defaults to false; when true, back only
     * closes this screen instead of returning to LoginActivity.
     */
    private var firstStart = false

    override fun onBackPressed() {
        if (firstStart){
            finish()
        }else {
            startActivity(Intent(this,LoginActivity::class.java))
            finish()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merchant)
        setSupportActionBar(findViewById(R.id.merchantToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title=null
        firstStart=intent.getBooleanExtra("first",false)
        findViewById<Toolbar>(R.id.merchantToolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<MaterialButton>(R.id.verifyButton).setOnClickListener {
            val inputView=findViewById<EditText>(R.id.merchantNumText)
            // Trimmed so that whitespace-only input counts as empty and is rejected with a toast
            // before any lookup starts.
            val inputNum= inputView.text.toString().trim()
            if (inputNum.isEmpty()){
                showToast("请输入商家号")
                return@setOnClickListener
            }
            // merchantNumValue keeps a plain copy for the confirm handler, while setting
            // merchantNum starts the repository lookup in the view model, even when the same
            // number is entered again.
            viewModel.apply {
                merchantNumValue=inputNum
                merchantNum.value=inputNum
            }

        }

        viewModel.currentMerchantNum.observe(this, Observer{
            val inputView=findViewById<TextView>(R.id.inputUsedNumView)
            // A null or blank number clears the label rather than showing the prefix with nothing
            // after it.
            inputView.text=if (it==null||it.isBlank()) null else "使用中的商户号:$it"
        })

        // Only offer the merchant when its project carries a complete configuration
        viewModel.merchantItem.observe(this, Observer {
            if (it.project==null){
                ToastUtils.textShort("请输入正确的商户号!")
                return@Observer
            }
            if (it.project.params==null){
                ToastUtils.textShort("请输入正确的商户号!")
                return@Observer
            }
            if (it.project.params.serverUrl==null){
                ToastUtils.textShort("请输入正确的商户号!")
                return@Observer
            }
            if (it.project.params.brand==null){
                ToastUtils.textShort("请输入正确的商户号!")
                return@Observer
            }
            if (it.project.params.appKey==null){
                ToastUtils.textShort("请输入正确的商户号!")
                return@Observer
            }
            if (it.project.params.appSecret==null){
                ToastUtils.textShort("请输入正确的商户号!")
                return@Observer
            }
            // Kept on the view model so the confirm dialog can pass it to useMerchant, whose
            // non-null assertions rely on the checks above.
            viewModel.apkDataValue=it
            viewModel._showConfirm.value=it.project.name
        })
        viewModel.merchantNetworkState.observe(this, Observer {
            showNetworkStateDialog(it)
        })

        viewModel._showConfirm.observe(this, Observer {
            if (it!=null){
                showDialog("使用该商家号?\n$it","使用","取消",object : OnOkListener {
                    override fun onOkClick() {
                        viewModel.run {
                            useMerchant(merchantNumValue!!, apkDataValue!!)
                            _startLogin.value= true
                        }

                    }
                })
            }
        })

        viewModel._startLogin.observe(this, Observer {
            // Any emitted value, including false, closes the screen.
            closeActivity()
        })

        viewModel.userIsAgree.observe(this, Observer {
            if (!it) {
                val userAgreeDialog=UserAgreeDialogFragment()
                Bundle().apply {
                    putBoolean("show_close",false)
                }.also { userAgreeDialog.arguments=it }
                userAgreeDialog.show(supportFragmentManager,null)
            }
        })
        startCheckVersion()
    }

    private fun closeActivity() {
        startActivity(Intent(this,LoginActivity::class.java))
        finish()
    }

}
