// Stand-in for the Cactus keep-alive library's Context extensions (com.gyf.cactus.ext): no service is started.
package com.gyf.cactus.ext

import android.content.Context
import com.gyf.cactus.Cactus
import com.gyf.cactus.entity.CactusConfig

fun Context.register(config: CactusConfig) {
    Cactus.instance.mCactusConfig = config
    Cactus.instance.isRunning = true
}

fun Context.unregister() {
    Cactus.instance.isRunning = false
}
