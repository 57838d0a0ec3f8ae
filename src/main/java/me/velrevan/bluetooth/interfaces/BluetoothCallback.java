/*
 * Adapter power states reported by Bluetooth's bluetoothReceiver, plus a refused switch-on request.
 */
package me.velrevan.bluetooth.interfaces;

public interface BluetoothCallback {
    void onBluetoothTurningOn();
    void onBluetoothOn();
    void onBluetoothTurningOff();
    void onBluetoothOff();
    void onUserDeniedActivation();
}
