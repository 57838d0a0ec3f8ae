/*
 * Emits one string saying whether printing can go ahead. The checks run in order: a Bluetooth
 * adapter must exist, Bluetooth must be on, and a default printer address must be saved and not
 * blank. The first check that fails sets its error message, and if none fails the function emits
 * "ok".
 */
package com.renneno.jiedan.data

import androidx.lifecycle.LiveDataScope

suspend fun LiveDataScope<String>.checkPrintIsOk(repository: Repository) {
    var message: String? = null
    repository.bluetoothAdapter?.also { mBluetoothAdapter ->
        if (mBluetoothAdapter.isEnabled) {
            repository.prefManager.bluetoothAddress?.also {
                if (it.isBlank()) {
                    message = "默认打印设备未设置!"
                }
            } ?: kotlin.run {
                message = "默认打印设备未设置!"
            }
        } else {
            message = "未开启蓝牙!"
        }
    } ?: kotlin.run {
        message = "当前设备不支持蓝牙!"
    }
    emit(message.takeIf { !it.isNullOrBlank() } ?: "ok")
}
