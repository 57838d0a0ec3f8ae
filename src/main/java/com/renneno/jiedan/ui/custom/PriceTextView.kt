/*
 * Prefixes any non-empty text with "￥", so "12.5" is shown as "￥12.5"; null or empty text is
 * passed through unchanged.
 */
package com.renneno.jiedan.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

class PriceTextView : DeleteTextView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @SuppressLint("SetTextI18n")
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (!TextUtils.isEmpty(text)) {
            super.setText("￥$text", type)
        } else {
            super.setText(text, type)
        }
    }
}
