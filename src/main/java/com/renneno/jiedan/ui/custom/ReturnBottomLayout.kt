/*
 * A bottom bar built from a data-binding layout and bound to the shared ReturnProductData
 * instance. Each edit in the return money field is written into that instance and announced, so
 * any other binding on the same object refreshes. The host screen sets the confirm button's
 * action, text and visibility through the setters.
 */
package com.renneno.jiedan.ui.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.renneno.jiedan.BR
import com.renneno.jiedan.R
import com.renneno.jiedan.databinding.LayoutReturnBottomBinding
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.ReturnProductData

class ReturnBottomLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Inflated without attaching and added to this frame in init.
     */
    val binding = LayoutReturnBottomBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        val pd = ReturnProductData.getInstance()
        binding.item = pd
        binding.returnMoneyEdit.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                pd.returnMoneyText = s.toString()
                // Raises the change for returnMoneyText's binding id, so expressions that read it
                // are evaluated again.
                pd.notifyPropertyChanged(BR.returnMoneyText)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    /**
     * Each call replaces the button's previous click listener.
     */
    fun setButtonClick(click: () -> Unit) {
        findViewById<MaterialButton>(R.id.returnConfirmButton).setOnClickListener {
            click()
        }
    }

    fun setButtonText(text: String) {
        binding.returnConfirmButton.text = text
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    fun setReturnConfirm(visibility: Int) {
        binding.returnConfirmButton.visibility = visibility
    }
}
