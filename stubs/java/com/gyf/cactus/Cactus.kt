// Stand-in for the Cactus keep-alive library (com.gyf.cactus): holds the config and a running flag only.
package com.gyf.cactus

import com.gyf.cactus.entity.CactusConfig
import com.gyf.cactus.entity.DefaultConfig
import com.gyf.cactus.entity.NotificationConfig

class Cactus private constructor() {
    val mNotificationConfig = NotificationConfig()
    val mDefaultConfig = DefaultConfig()
    var mCactusConfig = CactusConfig(mNotificationConfig, mDefaultConfig)

    // true between Context.register and Context.unregister
    var isRunning = false
        internal set

    companion object {
        @JvmStatic
        val instance: Cactus by lazy { Cactus() }
    }
}
