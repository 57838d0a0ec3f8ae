/*
 * Locks every subclass screen to portrait orientation during onCreate.
 */
package com.renneno.jiedan.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle

abstract class BasePortraitActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
