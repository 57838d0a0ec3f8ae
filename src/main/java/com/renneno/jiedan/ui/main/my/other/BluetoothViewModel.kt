/*
 * Runs a kitchen test print and exposes the saved printer address: printKitchenTest emits into
 * printTestStart, whose switchMap starts repository.printTest and turns its network state into
 * status text.
 */
package com.renneno.jiedan.ui.main.my.other

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.mapMsg
import com.renneno.jiedan.ui.base.BaseViewModel

class BluetoothViewModel(application: Application) : BaseViewModel(application) {
    val bluetoothAddress: LiveData<String> = repository.bluetoothAddress

    val printTestStart = MutableLiveData<Unit>()
    /**
     * Each emission starts a new printTest in viewModelScope, so the job is cancelled when the
     * ViewModel is cleared.
     */
    val printTestNetworkState: LiveData<NetworkState> = printTestStart.switchMap {
        repository.printTest(viewModelScope)
    }.mapMsg(
        { "打印中..." },
        { "打印成功" },
        { "打印失败," + it }
    )

    // Saved as the default printer and marked in the paired list
    fun setBluetoothId(address: String) = repository.setBluetoothAddress(address)

    /**
     * Setting value needs the main thread, and each call re-emits, so repeated taps print again.
     */
    fun printKitchenTest() {
        printTestStart.value = Unit
    }
}
