package com.android.tools.r8

/**
 * The string-builder helper the binding code calls under this name.
 */
object GeneratedOutlineSupport {

    @JvmStatic
    fun outline15(s: String): StringBuilder = StringBuilder().append(s)
}
