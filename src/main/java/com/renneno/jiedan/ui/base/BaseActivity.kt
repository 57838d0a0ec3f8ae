/*
 * Provides shared activity behavior: the toolbar home button acts as back, message dialogs with a
 * positive-click callback, and a loading dialog driven by NetworkState. showLoadDialog and
 * dismissLoadDialog both go through showNetworkStateDialog. It opens a loading fragment under the
 * tag "loading" and later finds it by that tag to dismiss it, so a success or error state
 * dismisses nothing unless a loading state came first. Messages carried by success or error states
 * are shown as short toasts.
 */
package com.renneno.jiedan.ui.base

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.Status
import com.renneno.jiedan.ui.OnOkListener
import com.renneno.jiedan.ui.dialog.LoadingDialogFragment
import com.renneno.jiedan.ui.dialog.MsgDialogFragment

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Handles the up/home button by calling onBackPressed and reporting the event as handled; any
     * other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item?.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    open fun showDialog(
        message: String, yesText: String, noText: String, listener: OnOkListener?
    ) {
        val dialog = MsgDialogFragment.newInstance(message, yesText, noText)
        dialog.show(supportFragmentManager, null)
        // The listener is attached after show(). Only the positive click is forwarded, and a null
        // listener makes it a no-op.
        dialog.buttonClickListener = object : MsgDialogFragment.OnButtonClickListener() {
            override fun onPositiveClick() {
                listener?.onOkClick()
            }
        }
    }

    /**
     * Wraps the lambda in an OnOkListener and delegates to the overload above.
     */
    fun showDialog(message: String, positiveText: String, negativeText: String, positiveCallBack: () -> Unit) {
        showDialog(message, positiveText, negativeText, object : OnOkListener {
            override fun onOkClick() = positiveCallBack()
        })
    }

    fun showLoadDialog() = showNetworkStateDialog(NetworkState(Status.LOADING))

    // Closes the loading dialog and shows the message, if any
    fun dismissLoadDialog(message: String?) = showNetworkStateDialog(NetworkState(Status.SUCCESS, message))

    open fun showNetworkStateDialog(networkState: NetworkState?) {
        // A null state does nothing.
        networkState?.let {
            when (networkState.status) {
                Status.LOADING -> {
                    // Without a message, a default waiting text is passed to the dialog under the
                    // "loadingMsg" argument key.
                    val msg = networkState.msg ?: "请等待..."
                    val dialog = LoadingDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("loadingMsg", msg)
                    dialog.arguments = bundle
                    dialog.show(supportFragmentManager, "loading")
                }

                Status.SUCCESS -> {
                    val dialog =
                        supportFragmentManager.findFragmentByTag("loading") as LoadingDialogFragment?
                    dialog?.dismiss()

                    networkState.msg?.let {
                        showToast(it)
                    }
                }

                Status.ERROR -> {
                    val dialog =
                        supportFragmentManager.findFragmentByTag("loading") as LoadingDialogFragment?
                    dialog?.dismiss()
                    networkState.msg?.let {
                        showToast(it)
                    }
                }
            }
        }
    }

    open fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    open fun showToast(resId: Int) {
        showToast(getString(resId))
    }
}
