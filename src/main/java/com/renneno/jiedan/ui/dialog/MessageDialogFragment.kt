/*
 * Shows a message with an OK button and an optional cancel button, and takes its texts from the
 * arguments bundle once the view exists. The three text fields may be set directly, but if
 * arguments are present they overwrite all three, and any key missing from the bundle becomes
 * null. Either button runs its listener callbacks and then dismisses the dialog.
 */
package com.renneno.jiedan.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.renneno.jiedan.R
import com.renneno.jiedan.ui.OnOkCancelListener
import com.renneno.jiedan.ui.OnOkListener
import com.renneno.jiedan.ui.base.BaseDialogFragment

class MessageDialogFragment : BaseDialogFragment() {

    var message: String? = null
    var positiveButtonText: String? = null
    var negativeButtonText: String? = null
    var onOkCancelBtnClickListener: OnOkCancelListener? = null
    var onOkBtnClickListener:OnOkListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_two_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 获取传递过来的参数
        arguments?.let {
            // Bundle.getString returns null for a missing key, so a bundle that has only "MESSAGE"
            // also clears both button texts.
            message = it.getString("MESSAGE")
            positiveButtonText = it.getString("POSITIVE_BUTTON_TEXT")
            negativeButtonText = it.getString("NEGATIVE_BUTTON_TEXT")
        }
        requireView().findViewById<TextView>(R.id.msgView).text = message
        // 获取传递过来的按钮文本
        requireView().findViewById<Button>(R.id.okBtn).text = positiveButtonText
        requireView().findViewById<Button>(R.id.cancelBtn).text = negativeButtonText
        // 没有取消按钮文本时隐藏取消按钮
        if (negativeButtonText==null) {
            requireView().findViewById<Button>(R.id.cancelBtn).visibility=View.GONE
        }
        // 设置按钮的点击事件
        requireView().findViewById<Button>(R.id.okBtn).setOnClickListener {
            onOkCancelBtnClickListener?.onOkClick()
            onOkBtnClickListener?.onOkClick()
            dismiss()
        }
        // Only onOkCancelBtnClickListener hears a cancel; a dialog wired with onOkBtnClickListener
        // alone just closes.
        requireView().findViewById<Button>(R.id.cancelBtn).setOnClickListener {
            onOkCancelBtnClickListener?.onCancelClick()
            dismiss()
        }
    }


}
