/*
 * Provides data-binding attribute handlers for views. The "phoneText" handler turns a view into a
 * tap-to-dial control. An empty number shows a short toast. Otherwise a MessageDialogFragment is
 * configured through argument keys, shown, and given an OK listener that opens the number. The
 * "show" handler switches a view between visible and gone.
 */
package com.renneno.jiedan.binding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter

import com.renneno.jiedan.ui.OnOkListener
import com.renneno.jiedan.ui.dialog.MessageDialogFragment
import com.renneno.jiedan.utils.ToastUtils

object ViewBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["phoneText"])
    fun setPhoneText(view: View, phoneText: String?) {
        // The listener captures phoneText when the value is bound, and each rebind replaces it, so
        // a tap uses the latest bound number.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // isEmpty is true for both null and "", so either shows the toast.
                if (TextUtils.isEmpty(phoneText)) {
                    ToastUtils.textShort("未发现电话号码")
                } else {
                    // The dialog needs the activity's supportFragmentManager, so if the view's
                    // context is not an AppCompatActivity, the tap does nothing.
                    if (view.context is AppCompatActivity) {
                        val activity = view.context as AppCompatActivity
                        val message = "拨打:$phoneText?"
                        val dialog = MessageDialogFragment()
                        val bundle = Bundle()
                        bundle.putString("MESSAGE", message)
                        bundle.putString("POSITIVE_BUTTON_TEXT", "拨打")
                        bundle.putString("NEGATIVE_BUTTON_TEXT", "取消")
                        dialog.arguments = bundle
                        dialog.show(activity.supportFragmentManager, null)
                        dialog.onOkBtnClickListener = object : OnOkListener {
                            override fun onOkClick() {
                                val phoneIntent = Intent(Intent.ACTION_VIEW)
                                // ACTION_VIEW with a tel: URI opens the dialer with the number
                                // filled in rather than placing the call.
                                phoneIntent.data = Uri.parse("tel:$phoneText")
                                activity.startActivity(phoneIntent)
                            }
                        }
                    }
                }
            }
        })
    }


    @BindingAdapter(value = ["show"])
    @JvmStatic
    fun showHide(view: View, show: Boolean) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.visibility = if (show) View.VISIBLE else View.GONE
    }
}
