/*
 * Turns Android Bluetooth broadcasts into callbacks. scanReceiver reports discovery start, finish,
 * found devices and adapter switch-off to discoveryCallback, and pairReceiver reports bonding
 * results to the same callback. bluetoothReceiver reports adapter power states to
 * bluetoothCallback. Every callback is wrapped in a Runnable and handed to ThreadHelper.run
 * with runOnUi and activity. Callbacks are null-checked when the broadcast arrives, so an unset
 * callback silently drops events. scanReceiver and pairReceiver unregister themselves when their
 * work ends, so they must be registered again before each new discovery or pairing.
 */
package me.velrevan.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.UUID;

import me.velrevan.bluetooth.interfaces.BluetoothCallback;
import me.velrevan.bluetooth.interfaces.DiscoveryCallback;

public class Bluetooth {
    public Context context;
    public Activity activity;
    public boolean runOnUi;

    public BluetoothAdapter bluetoothAdapter;
    public BluetoothManager bluetoothManager;
    public DiscoveryCallback discoveryCallback;
    public BluetoothCallback bluetoothCallback;

    /**
     * Leaves bluetoothAdapter, bluetoothManager and activity null and both callbacks unset. They
     * must be assigned before the receivers or isEnabled can do useful work.
     */
    public Bluetooth (Context context){
        UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
        this.context = context;
        this.discoveryCallback = null;
        this.bluetoothCallback = null;
        this.runOnUi = false;
    }
    /**
     * Returns false, rather than throwing, while no adapter has been assigned.
     */
    public boolean isEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    // Request code of the system "turn Bluetooth on" dialog
    public static final int REQUEST_ENABLE_BT = 1111;

    public void setBluetoothCallback(BluetoothCallback bluetoothCallback) {
        this.bluetoothCallback = bluetoothCallback;
    }

    public void setDiscoveryCallback(DiscoveryCallback discoveryCallback) {
        this.discoveryCallback = discoveryCallback;
    }

    // Takes the adapter and starts reporting its power states; pair with onStop
    public void onStart() {
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) bluetoothAdapter = bluetoothManager.getAdapter();
        if (context instanceof Activity) activity = (Activity) context;
        context.registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void onStop() {
        context.unregisterReceiver(bluetoothReceiver);
    }

    // Apps targeting Android 13+ may not switch the adapter on themselves: then the system asks the user
    public void enable() {
        if (bluetoothAdapter != null && !bluetoothAdapter.enable() && activity != null) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }
    }

    public void disable() {
        if (bluetoothAdapter != null) bluetoothAdapter.disable();
    }

    public void startScanning() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        context.registerReceiver(scanReceiver, filter);
        bluetoothAdapter.startDiscovery();
    }

    // The bond result arrives through pairReceiver; a refused request is reported as onError(111)
    public void pair(BluetoothDevice device) {
        context.registerReceiver(pairReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        try {
            device.createBond();
        } catch (Exception e) {
            context.unregisterReceiver(pairReceiver);
            if (discoveryCallback != null) ThreadHelper.run(runOnUi, activity, new PairError(this, e));
        }
    }

    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == REQUEST_ENABLE_BT && bluetoothCallback != null) {
            ThreadHelper.run(runOnUi, activity, new ActivationResult(this, resultCode));
        }
    }

    public BroadcastReceiver scanReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            // Switching on a null String would throw NullPointerException, so intents without an
            // action are dropped first.
            if(action == null) return;
            switch (action){
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    if(discoveryCallback != null){
                        ThreadHelper.run(runOnUi, activity, new Runnable(){
                            @Override
                            public void run() {
                                discoveryCallback.onDiscoveryStarted();
                            }
                        });
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    // Unregisters before notifying, so the finished callback runs with the
                    // receiver already detached. No further discovery intents arrive until the
                    // receiver is registered again.
                    context.unregisterReceiver(scanReceiver);
                    if(discoveryCallback != null){
                        ThreadHelper.run(runOnUi, activity, new Runnable() {
                            @Override
                            public void run() {
                                discoveryCallback.onDiscoveryFinished();
                            }
                        });
                    }
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    // Final so the Runnable can capture it; the device is read when the broadcast
                    // arrives, not when the Runnable runs.
                    final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if(discoveryCallback != null){
                        ThreadHelper.run(runOnUi, activity, new Runnable(){
                            @Override
                            public void run() {
                                discoveryCallback.onDeviceFound(device);
                            }
                        });
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra defaults to BluetoothAdapter.ERROR, which matches no state.
                    // Only STATE_OFF is reported, as onError(113), and the turning and on states
                    // are ignored here.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if(state == BluetoothAdapter.STATE_OFF){
                        if(discoveryCallback != null){
                            ThreadHelper.run(runOnUi, activity, new Runnable() {
                                @Override
                                public void run() {
                                    discoveryCallback.onError(113);
                                }
                            });
                        }
                    }
                    break;
            }
        }
    };


    public final BroadcastReceiver pairReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Calling equals on the constant tolerates a null action, which simply matches
            // nothing.
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int newState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                int previousState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                // Only two transitions are reported: BOND_BONDING to BOND_BONDED as paired, and
                // BOND_BONDED to BOND_NONE as unpaired. Any other pair, for example BOND_BONDING
                // to BOND_NONE, reports nothing and leaves the receiver registered.
                if(newState == BluetoothDevice.BOND_BONDED && previousState == BluetoothDevice.BOND_BONDING){
                    context.unregisterReceiver(pairReceiver);
                    if(discoveryCallback != null){
                        ThreadHelper.run(runOnUi, activity, new Runnable() {
                            @Override
                            public void run() {
                                discoveryCallback.onDevicePaired(device);
                            }
                        });
                    }
                } else if (newState == BluetoothDevice.BOND_NONE && previousState == BluetoothDevice.BOND_BONDED) {
                    context.unregisterReceiver(pairReceiver);
                    if (discoveryCallback != null) {
                        ThreadHelper.run(runOnUi, activity, new Runnable() {
                            @Override
                            public void run() {
                                discoveryCallback.onDeviceUnpaired(device);
                            }
                        });
                    }
                }
            }
        }
    };

    public final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Unlike the other two receivers, this one never unregisters itself, so it reports
            // every adapter state change for as long as it stays registered.
            if(action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Read before posting so the Runnable switches on this broadcast's state. ERROR,
                // or any value not listed, calls no method.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if(bluetoothCallback != null){
                    ThreadHelper.run(runOnUi, activity, new Runnable() {
                        @Override
                        public void run() {
                            switch (state) {
                                case BluetoothAdapter.STATE_ON:
                                    bluetoothCallback.onBluetoothOn();
                                    break;
                                case BluetoothAdapter.STATE_TURNING_ON:
                                    bluetoothCallback.onBluetoothTurningOn();
                                    break;
                                case BluetoothAdapter.STATE_OFF:
                                    bluetoothCallback.onBluetoothOff();
                                    break;
                                case BluetoothAdapter.STATE_TURNING_OFF:
                                    bluetoothCallback.onBluetoothTurningOff();
                                    break;
                            }
                        }
                    });
                }
            }
        }
    };

}
