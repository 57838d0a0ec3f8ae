/*
 * Prints a fixed test page on the Bluetooth printer. It emits ERROR, LOADING and SUCCESS states in
 * the same way as the order print, but makes no server call.
 */
package com.renneno.jiedan.data

import am.util.printer.PrintExecutor
import androidx.lifecycle.LiveDataScope
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.Status
import com.renneno.jiedan.print.TestPrintDataMaker

@Suppress("BlockingMethodInNonBlockingContext")
suspend fun LiveDataScope<NetworkState>.printTestStates(
    repository: Repository
) {
    // Any reply other than "ok" ends the call before LOADING, with that reply as the error.
    val message = repository.printIsOk()
    if (message != "ok") {
        emit(NetworkState(Status.ERROR, message, null))
        return
    }

    emit(NetworkState(Status.LOADING, null, null))

    val printerRequest =
        TestPrintDataMaker()

    try {
        val ret =
            PrintExecutor(repository.bluetoothDevice, 58).doPrinterRequest(printerRequest)
        // A non-zero printer result is reported as an error with no message.
        if (ret != 0)
            emit(NetworkState(Status.ERROR, null, null))
        else
            emit(NetworkState(Status.SUCCESS, null, 2))
    } catch (e: Exception) {
        emit(NetworkState(Status.ERROR, e.message, null))
    }
}
