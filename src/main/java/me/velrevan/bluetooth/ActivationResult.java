/*
 * Reports a denied Bluetooth activation. run() calls onUserDeniedActivation only when resultCode
 * is 0, and any other code does nothing. bluetoothCallback must be set.
 */
package me.velrevan.bluetooth;

public class ActivationResult implements Runnable {
    public final Bluetooth bluetooth;
    public final int resultCode;
    public ActivationResult(Bluetooth bluetooth, int resultCode) {
        this.bluetooth = bluetooth;
        this.resultCode = resultCode;
    }
    @Override
    public void run() {
        if(this.resultCode == 0) {
            this.bluetooth.bluetoothCallback.onUserDeniedActivation();
        }

    }
}
