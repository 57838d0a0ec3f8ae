/*
 * This dialog reads a stock number and hands it to listener on confirm. listener is a plain field
 * and not in the arguments, so after the fragment is recreated it is null, and confirm just
 * dismisses. Cancel dismisses without calling anything.
 */
package com.renneno.jiedan.ui.main.home.productManage.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BaseDialogFragment
import com.renneno.jiedan.utils.ToastUtils

// Asks for the new stock number (argument "title" is the dialog's title)
class ChangeProductNumberDialogFragment : BaseDialogFragment() {

    var listener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm(productNumber: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_product_number_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.productNumberTitleView).text = arguments?.getString("title")
        requireView().findViewById<Button>(R.id.productNumberCancelButton).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.productNumberConfirmButton).setOnClickListener {
            // The input is trimmed before parsing: " 12 " gives 12, and "-5" gives -5 and is
            // passed on. Empty text, "abc" or a value outside Int range gives null, which shows a
            // toast and keeps the dialog open.
            val number = requireView().findViewById<EditText>(R.id.productNumberEdit).text.toString().trim().toIntOrNull()
            if (number == null) {
                ToastUtils.textShort("请输入库存数量")
                return@setOnClickListener
            }
            listener?.onConfirm(number)
            dismiss()
        }
    }
}
