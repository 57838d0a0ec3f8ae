// Stand-in for the Cactus keep-alive library's config entities (com.gyf.cactus.entity).
package com.gyf.cactus.entity

class NotificationConfig {
    var hideNotificationAfterO = false
    var hideNotification = false
    var smallIcon = 0
    var title = ""
    var content = ""
}

class DefaultConfig

class CactusConfig(val notificationConfig: NotificationConfig, val defaultConfig: DefaultConfig)
