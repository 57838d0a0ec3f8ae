/*
 * Prints one order's details over Bluetooth and reports progress as NetworkState values to a
 * LiveData. It checks that the printer is ready, emits LOADING, builds the print data with the
 * copy count and prints. Only after a zero result does it record the print on the server and raise
 * the order's local print count, then emit SUCCESS.
 */
package com.renneno.jiedan.data

import am.util.printer.PrintExecutor
import android.util.Log
import androidx.lifecycle.LiveDataScope
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.Status
import com.renneno.jiedan.print.OrderDetailDataMaker
import kotlinx.coroutines.runBlocking

@Suppress("BlockingMethodInNonBlockingContext")
suspend fun LiveDataScope<NetworkState>.printOrderItemStates(
    repository: Repository,
    useSysPrintNum: Boolean,
    orderItem: OrderItem
) {
    // Any reply other than "ok" becomes the error message, and nothing is printed.
    val message = repository.printIsOk()
    if (message != "ok") {
        emit(NetworkState(Status.ERROR, message, null))
        return
    }
    emit(NetworkState(Status.LOADING, null, null))

    // The copy count falls back to 1 when the flag is off or the login data or its count is
    // missing. With a count of 3, three copies are requested.
    val sysPrintNum = if (useSysPrintNum) {
        (repository.loginData?.sysPrintNum?.toInt()
            ?: 1)
    } else 1

    val printerRequest =
        OrderDetailDataMaker(
            repository.loginData?.merchantName,
            orderItem.shopName,
            repository.loginData?.staffNo,
            orderItem,
            sysPrintNum
        )

    try {
        val ret =
            PrintExecutor(repository.bluetoothDevice, 58).doPrinterRequest(printerRequest)
        // A non-zero result means the print failed, so no statistics call is made.
        if (ret != 0) {
            emit(NetworkState(Status.ERROR, null, null))
            return
        }

        try {
            // Blocks until the statistics call finishes, so printNum is updated before SUCCESS is
            // emitted.
            runBlocking {
                val resp = repository.service.appOrdersStatistics(
                    repository.serverUrl + "/order/app/orders/statistics",
                    repository.loginData?.token!!,
                    orderItem.id
                )

                if (resp.isSuccessful && resp.code() == 200) {
                    // Adds the printed copies, so printNum 5 with 3 copies becomes 8. A null
                    // printNum stays null.
                    orderItem.printNum = orderItem.printNum?.plus(sysPrintNum)
                }
            }
        } catch (e: Exception) {
            // Statistics failures are only logged, so a finished print still reports success.
            Log.e("Repository", "network appOrdersStatistics error: $e")
        }

        emit(NetworkState(Status.SUCCESS, null, 2))
    } catch (e: Exception) {
        // Printer exceptions become ERROR states carrying their message.
        emit(NetworkState(Status.ERROR, e.message, null))
    }
}
