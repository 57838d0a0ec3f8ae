/*
 * Keeps the app's settings in the private "jiedan" preferences file. Every property reads the file
 * on each get and writes through androidx's edit block, which applies the change in the
 * background. Missing keys read as null.
 */
package com.renneno.jiedan.app

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The app's settings: the merchant's configuration, the saved login and the default printer.
 */
class SharedPrefManager(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("jiedan", Context.MODE_PRIVATE)

    /**
     * Assigning null calls putString with null, which removes the key, so a later read also
     * returns null.
     */
    var merchantNum: String?
        get() = sharedPreferences.getString("merchant_num", null)
        set(value) = sharedPreferences.edit { putString("merchant_num", value) }

    var serverUrl: String?
        get() = sharedPreferences.getString("server_url", null)
        set(value) = sharedPreferences.edit { putString("server_url", value) }

    var brand: String?
        get() = sharedPreferences.getString("brand", null)
        set(value) = sharedPreferences.edit { putString("brand", value) }

    /**
     * Holds the default printer's Bluetooth address; it is null until one is saved.
     */
    var bluetoothAddress: String?
        get() = sharedPreferences.getString("bluetooth_address", null)
        set(value) = sharedPreferences.edit { putString("bluetooth_address", value) }

    /**
     * Stored under "user_name"; no getter for it or for the password exists in this class.
     */
    fun setUsername(username: String) = sharedPreferences.edit { putString("user_name", username) }

    fun setPassword(password: String) = sharedPreferences.edit { putString("user_password", password) }
}
