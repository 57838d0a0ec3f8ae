/*
 * Shortcut accessors that reach App's services from a Context, each through App.get's cast of the
 * application context.
 */
package com.renneno.jiedan.app

import android.content.Context
import com.renneno.jiedan.data.Repository

fun getApp(context: Context): App = App.get(context)

fun getVoicePlayer(context: Context): VoicePlayer = getApp(context).voicePlayer

fun getNotificationHelper(context: Context): NotificationHelper = getApp(context).notificationHelper

/**
 * Without the rename this extension and the top-level getApp(Context) would compile to the same
 * static JVM signature.
 */
@JvmName("appOf")
fun Context.getApp(): App = App.get(this)

val Context.repository: Repository
    get() = getApp().repository

val Context.sharedPrefManager: SharedPrefManager
    get() = getApp().sharedPrefManager
