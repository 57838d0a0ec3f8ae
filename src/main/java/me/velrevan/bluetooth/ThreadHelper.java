/*
 * Runs a callback on the activity's UI thread when asked and an activity is given, else right here.
 */
package me.velrevan.bluetooth;

import android.app.Activity;

public class ThreadHelper {
    public static void run(boolean runOnUi, Activity activity, Runnable runnable) {
        if (runOnUi && activity != null) {
            activity.runOnUiThread(runnable);
        } else {
            runnable.run();
        }
    }
}
