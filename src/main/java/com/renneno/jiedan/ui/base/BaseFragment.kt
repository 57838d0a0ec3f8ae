/*
 * Keeps a reference to the host when the host is a BaseActivity, and forwards dialog requests to
 * it.
 */
package com.renneno.jiedan.ui.base

import android.content.Context

import androidx.fragment.app.Fragment

import com.renneno.jiedan.ui.OnOkListener

open class BaseFragment : Fragment() {

    protected var activity: BaseActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any other host leaves activity null, so showDialog below does nothing.
        if (context is BaseActivity) {
            activity = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun showDialog(
        message: String,
        yesText: String,
        noText: String,
        listener: OnOkListener?
    ) {
        activity?.showDialog(message, yesText, noText, listener)
    }
}
