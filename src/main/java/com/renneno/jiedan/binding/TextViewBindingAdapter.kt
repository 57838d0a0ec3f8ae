/*
 * Shows a Date as "yyyy-MM-dd HH:mm:ss" in the device's time zone, or an empty string when the
 * date is null.
 */
package com.renneno.jiedan.binding

import android.widget.TextView
import androidx.databinding.BindingAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TextViewBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["dateTime"])
    fun setDateTime(view: TextView, date: Date?) {
        view.text = if (date == null) "" else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date)
    }
}
