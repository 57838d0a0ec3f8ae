/*
 * Shows a message with up to three buttons, where each button is set up only when its text is
 * non-empty. newInstance packs the texts into arguments, and onCreate copies them into fields
 * before onViewCreated reads them, so the texts come back whenever the fragment is created again.
 * Positive and negative clicks report to buttonClickListener and then dismiss. Neutral clicks only
 * dismiss.
 */
package com.renneno.jiedan.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BaseDialogFragment

class MsgDialogFragment : BaseDialogFragment() {
    var message: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var neutralText: String? = null
    /**
     * Not kept in the arguments, so only this instance holds it and it must be set again after
     * re-creation.
     */
    var buttonClickListener: OnButtonClickListener? = null

    companion object {
        @JvmStatic
        fun newInstance(message: String, positiveText: String? = null, negativeText: String? = null, neutralText: String? = null): MsgDialogFragment {
            val fragment = MsgDialogFragment()
            val args = Bundle().apply {
                putString("message", message)
                putString("positiveText", positiveText)
                putString("negativeText", negativeText)
                putString("neutralText", neutralText)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments exist, every field is replaced, and keys absent from the bundle become
        // null, so values assigned directly before this runs are lost.
        arguments?.let {
            message = it.getString("message")
            positiveText = it.getString("positiveText")
            negativeText = it.getString("negativeText")
            neutralText = it.getString("neutralText")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_msg, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.msgTextView).text = message
        // TextUtils.isEmpty treats null and "" alike; in either case this button gets no text,
        // visibility change or click handler here.
        if (!TextUtils.isEmpty(positiveText)) {
            requireView().findViewById<Button>(R.id.msgPositiveButton).apply {
                this.visibility = View.VISIBLE
                this.text = positiveText
            }
            requireView().findViewById<Button>(R.id.msgPositiveButton).setOnClickListener {
                // With no listener set, the click only dismisses.
                buttonClickListener?.onPositiveClick()
                dismiss()
            }
        }
        if (!TextUtils.isEmpty(negativeText)) {
            requireView().findViewById<Button>(R.id.msgNegativeButton).apply {
                this.visibility = View.VISIBLE
                this.text = negativeText
            }
            requireView().findViewById<Button>(R.id.msgNegativeButton).setOnClickListener {
                buttonClickListener?.onNegativeClick()
                dismiss()
            }
        }
        if (!TextUtils.isEmpty(neutralText)) {
            requireView().findViewById<Button>(R.id.msgNeutralButton).apply {
                this.visibility = View.VISIBLE
                this.text = neutralText
            }
            requireView().findViewById<Button>(R.id.msgNeutralButton).setOnClickListener {
                // The neutral button has no listener hook, so a click only closes the dialog.
                dismiss()
            }
        }
    }

    /**
     * Subclasses must implement onPositiveClick, while onNegativeClick defaults to doing nothing,
     * so a positive-only dialog needs one override.
     */
    abstract class OnButtonClickListener {
        abstract fun onPositiveClick()
        open fun onNegativeClick() {}
    }
}
