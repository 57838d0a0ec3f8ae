/*
 * Shows the message given to newInstance. Confirm calls listener and then dismisses; cancel only
 * dismisses. listener is set by the caller after creation and is not saved, so a restored dialog
 * dismisses on confirm without notifying anyone.
 */
package com.renneno.jiedan.ui.main.home.productManage.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BaseDialogFragment

// Asks to confirm putting products on or taking them off the shelf
class ChangeProductStatusDialogFragment : BaseDialogFragment() {

    var listener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm()
    }

    companion object {
        @JvmStatic
        fun newInstance(message: String): ChangeProductStatusDialogFragment {
            val fragment = ChangeProductStatusDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("message", message)
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_product_status_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.productStatusMsgView).text = arguments?.getString("message")
        requireView().findViewById<Button>(R.id.productStatusCancelButton).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.productStatusConfirmButton).setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
    }
}
