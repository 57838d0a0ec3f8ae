/*
 * Looks up the system Vibrator once so that callers share a single instance.
 */
package com.renneno.jiedan.app

import android.content.Context
import android.os.Vibrator

class VibratorManager(context: Context) {
    val mVibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}
