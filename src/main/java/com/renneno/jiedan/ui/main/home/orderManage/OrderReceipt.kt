/*
 * Routes an order-acceptance click through a confirmation dialog whose form depends on the printer
 * status string. It then tells the caller through onOkClick whether to go ahead with printing
 * (true) or without it (false).
 */
package com.renneno.jiedan.ui.main.home.orderManage

import com.renneno.jiedan.ui.base.BaseActivity
import com.renneno.jiedan.ui.dialog.MsgDialogFragment
import com.renneno.jiedan.ui.main.my.other.BtManageActivity

class OrderReceipt(private val activity: BaseActivity) {

    fun onReceiptOrCallButtonClick(printIsOk: String, message: String, onOkClick: (Boolean) -> Unit) {
        // Any status other than exactly "ok", including an error text, takes this branch. The
        // status is appended in parentheses on a new line under the caller's message.
        if (printIsOk != "ok") {
            // Printer is not ready: offer to open printer settings or accept without printing
            val dialogMessage = "$message\n($printIsOk)"
            val msgDialogFragment = MsgDialogFragment.newInstance(dialogMessage, "设置", "接单\n不打印", "取消")
            msgDialogFragment.show(activity.supportFragmentManager, null)
            // The listener is set after show(). onPositiveClick opens BtManageActivity without
            // calling onOkClick, so no order action follows it.
            msgDialogFragment.buttonClickListener = object : MsgDialogFragment.OnButtonClickListener(){
                override fun onPositiveClick() {
                    BtManageActivity.start(activity)
                }
                override fun onNegativeClick() {
                    onOkClick(false)
                }
            }
        }else {
            activity.showDialog(
                message
                , "确定", "取消"
            ) {
                // This is the only path that reports true.
                onOkClick(true)
            }
        }
    }
}
