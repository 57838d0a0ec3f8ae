/*
 * Formats dates as text in two fixed patterns with the China locale.
 */
package com.renneno.jiedan.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * A new SimpleDateFormat is made on each call, so no formatter is shared between threads; for
     * example, 20 May 2024 at 9:05 gives "2024-05-20 09:05".
     */
    @JvmStatic
    fun toYyyyMmDdHhMm(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date)

    // The server's time format, as sent in queries
    @JvmStatic
    fun toText(date: Date?): String? = date?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(it) }
}
