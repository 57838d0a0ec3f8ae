/*
 * Shows short toasts through an application context kept after a single init call.
 */
package com.renneno.jiedan.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /**
     * Calling textShort before init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        // Only the application context is kept, so no activity is held after it ends.
        this.context = context.applicationContext
    }

    @JvmStatic
    fun textShort(text: CharSequence) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
