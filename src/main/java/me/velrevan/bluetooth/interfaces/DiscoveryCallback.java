/*
 * Scan and pairing events reported by Bluetooth. onError gets 111 when pairing fails and 113 when
 * the adapter turns off during a scan.
 */
package me.velrevan.bluetooth.interfaces;

import android.bluetooth.BluetoothDevice;

public interface DiscoveryCallback {
    void onDiscoveryStarted();
    void onDiscoveryFinished();
    void onDeviceFound(BluetoothDevice device);
    void onDevicePaired(BluetoothDevice device);
    void onDeviceUnpaired(BluetoothDevice device);
    void onError(int message);
}
