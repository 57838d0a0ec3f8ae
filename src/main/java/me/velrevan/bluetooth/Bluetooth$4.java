/*
 * Reports a failure. run() logs the exception's message with this class's simple name as the tag,
 * then sends error code 111 to the Bluetooth's discoveryCallback, which must be non-null.
 */
package me.velrevan.bluetooth;

import android.util.Log;

public class Bluetooth$4 implements Runnable {
    public final Bluetooth bluetooth;
    public final Exception exception;

    public Bluetooth$4(Bluetooth bluetooth, Exception exception) {
        this.bluetooth = bluetooth;
        this.exception = exception;
    }

    @Override
    public void run() {
        Log.w(Bluetooth$4.class.getSimpleName(), this.exception.getMessage());
        this.bluetooth.discoveryCallback.onError(111);
    }
}
