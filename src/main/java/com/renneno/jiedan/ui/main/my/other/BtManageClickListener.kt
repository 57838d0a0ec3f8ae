/*
 * Handles BtManageActivity clicks by id: 0 signals the view model's printTestStart LiveData with
 * Unit, and 1 registers the activity's scan receiver for discovery and adapter-state broadcasts,
 * then starts Bluetooth discovery; other ids throw.
 */
package com.renneno.jiedan.ui.main.my.other

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import android.view.View

class BtManageClickListener(private val id: Int, private val activity: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> (activity as BtManageActivity).getViewModel().printTestStart.value = Unit//printTest
            1 -> {//searchDevice
                val bt = (activity as BtManageActivity).bluetooth
                val filter = IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_FOUND)//搜索发现设备
                filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)//状态改变
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)//扫描结束
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)//扫描开始
                // The receiver is registered before startDiscovery so that it is already in place
                // when the started and found broadcasts arrive.
                bt.context.registerReceiver(bt.scanReceiver, filter)
                bt.bluetoothAdapter.startDiscovery()
            }
            else -> throw NullPointerException()
        }
    }
}
