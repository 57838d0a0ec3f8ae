/*
 * Reports a failure. run() logs the exception's message with this class's simple name as the tag,
 * then sends error code 111 to the Bluetooth's discoveryCallback, which must be non-null.
 */
package me.velrevan.bluetooth;

import android.util.Log;

public class PairError implements Runnable {
    public final Bluetooth bluetooth;
    public final Exception exception;

    public PairError(Bluetooth bluetooth, Exception exception) {
        this.bluetooth = bluetooth;
        this.exception = exception;
    }

    @Override
    public void run() {
        Log.w(PairError.class.getSimpleName(), this.exception.getMessage());
        this.bluetooth.discoveryCallback.onError(111);
    }
}
