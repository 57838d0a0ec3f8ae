/*
 * Checks that the printer is ready, then prints a historical shift detail over Bluetooth and
 * reports progress as NetworkState values on a LiveData scope. If the readiness check fails, it
 * emits ERROR and stops before LOADING is ever sent. Otherwise LOADING comes first, followed by
 * exactly one SUCCESS or ERROR from the print attempt.
 */
package com.renneno.jiedan.data

import am.util.printer.PrintExecutor
import androidx.lifecycle.LiveDataScope
import com.renneno.jiedan.data.model.HistoricalShiftDetail
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.Status
import com.renneno.jiedan.print.HistoryWorkDataMaker

class PrintWorkDetailBlock(
    private val repository: Repository,
    private val historicalShiftDetail: HistoricalShiftDetail
) : BaseBlock {

    override suspend fun invoke(scope: LiveDataScope<NetworkState>) {
        val printOk = repository.printIsOk()
        // Any reply other than the exact string "ok" counts as a failure, and that reply text
        // becomes the error message.
        if (printOk != "ok") {
            scope.emit(
                NetworkState(
                    status = Status.ERROR,
                    msg = printOk
                )
            )
            return
        }
        scope.emit(NetworkState(status = Status.LOADING))
        // loginData may be null, in which case the maker gets null for both the shop name and the
        // real name.
        val data = repository.loginData
        val workDataMaker = HistoryWorkDataMaker(
            data?.shopName,
            data?.realName,
            historicalShiftDetail
        )
        try {
            val printResult = PrintExecutor(
                repository.bluetoothDevice, 58,
            ).doPrinterRequest(workDataMaker)
            // 0 means the printer accepted the request
            if (printResult == 0)
                scope.emit(NetworkState(status = Status.SUCCESS, code = 2))
            else
                scope.emit(NetworkState(status = Status.ERROR))
        } catch (e: Exception) {
            // Failures while building the executor or sending the request are emitted as ERROR
            // with the exception's message.
            scope.emit(NetworkState(status = Status.ERROR, msg = e.message))
        }
    }

}
