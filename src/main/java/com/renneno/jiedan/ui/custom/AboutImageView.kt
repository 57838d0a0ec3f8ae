package com.renneno.jiedan.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The merchant's logo on the About page.
 */
class AboutImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs)
