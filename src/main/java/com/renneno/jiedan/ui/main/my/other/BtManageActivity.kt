/*
 * Lets the user turn Bluetooth on or off, scan for nearby devices, pair with one, and choose a
 * paired device as the printer, with address selection and the kitchen test print handled by
 * BluetoothViewModel. The paired list in bonded_layout is rebuilt from the adapter's bonded set
 * when Bluetooth turns on, when a pairing completes, when the view model publishes an address, and
 * on every onStart. Scan results go into not_bonded_layout. The Bluetooth helper is created at the
 * end of onCreate and receives the activity's onStart, onStop and onActivityResult calls. The
 * switch only acts once location permission is recorded as granted.
 */
package com.renneno.jiedan.ui.main.my.other

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BaseTitleActivity
import com.renneno.jiedan.ui.custom.BluetoothLayout
import com.renneno.jiedan.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_bluetooth.*
import me.velrevan.bluetooth.Bluetooth
import me.velrevan.bluetooth.interfaces.BluetoothCallback
import me.velrevan.bluetooth.interfaces.DiscoveryCallback

/**
 *@description: 蓝牙打印机配置管理类
 */
class BtManageActivity : BaseTitleActivity() {

    /**
     * Created lazily; the first call to getViewModel creates the view model.
     */
    private val viewModelLazy = viewModels<BluetoothViewModel>()
    fun getViewModel() = viewModelLazy.value

    /**
     * Assigned only at the end of onCreate. The listeners registered earlier read it only on later
     * user or Bluetooth events, and onStart runs after onCreate.
     */
    lateinit var bluetooth: Bluetooth

    /**
     * Holds the latest value from the view model's bluetoothAddress LiveData and is passed along
     * with every bonded device to addItem.
     */
    var bluetoothAddress: String? = null

    var hasLocationPermission = false

    override fun setupTitle() = "蓝牙打印机管理"

    override fun setupMainLayout(parent: ViewGroup) = layoutInflater.inflate(R.layout.activity_bluetooth, parent, false)

    /**
     * When coarse location is not granted, requests it with code 0 and leaves the flag unchanged;
     * onRequestPermissionsResult sets the flag later. Otherwise sets the flag straight away.
     */
    fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION),0)

        }else{
            hasLocationPermission =true
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkLocationPermission()
        // Redraws the paired list on each new address so every item receives the current address.
        getViewModel().bluetoothAddress.observe(this, Observer {
            bluetoothAddress = it
            initBondedLayout()
        })
        getViewModel().printTestNetworkState.observe(this, Observer {
            showNetworkStateDialog(it)
        })
        // Without permission, a toggle only asks again and returns without touching the adapter.
        // With permission, it enables only when off and disables only when on, and the
        // BluetoothCallback below then updates the lists.
        bluetooth_switch.setOnCheckedChangeListener { _, isChecked ->
            if(!hasLocationPermission){
                checkLocationPermission()
                return@setOnCheckedChangeListener
            }
            if (isChecked){
                if (!bluetooth.isEnabled){
                    bluetooth.enable()
                }
            }else{
                if (bluetooth.isEnabled){
                    bluetooth.disable()
                }
            }
        }
        test_view.setOnClickListener {
            getViewModel().printKitchenTest()
        }
        scan_button.setOnClickListener {
            bluetooth.startScanning()
        }

        bonded_layout.setListener(object : BluetoothLayout.OnItemClickListener {
            override fun onItemClick(bluetoothDevice: BluetoothDevice) {
                // Hands the address to the view model. The bluetoothAddress field changes only
                // through the observer above.
                getViewModel().setBluetoothId(bluetoothDevice.address)
            }
        })

        not_bonded_layout.setListener(object : BluetoothLayout.OnItemClickListener {
            override fun onItemClick(bluetoothDevice: BluetoothDevice) {
                showToast("蓝牙配对中...")
                // On success, onDevicePaired below rebuilds the paired list.
                bluetooth.pair(bluetoothDevice)
            }
        })

        bluetooth = Bluetooth(this)

        bluetooth.setBluetoothCallback(object : BluetoothCallback {
            override fun onUserDeniedActivation() {
            }

            override fun onBluetoothTurningOn() {
            }

            override fun onBluetoothOn() {
                setBluetoothSwitchOnOff(true)
                initBondedLayout()
            }

            override fun onBluetoothTurningOff() {
            }

            override fun onBluetoothOff() {
                setBluetoothSwitchOnOff(false)
                // Both lists are emptied because no devices can be shown while the adapter is off.
                bonded_layout.clear()
                not_bonded_layout.clear()
            }
        })

        bluetooth.setDiscoveryCallback(object : DiscoveryCallback {
            override fun onDevicePaired(device: BluetoothDevice?) {
                initBondedLayout()
            }

            override fun onDeviceUnpaired(device: BluetoothDevice?) {
            }

            override fun onError(message: Int) {
            }

            override fun onDiscoveryStarted() {
                scanning_view.visibility = View.VISIBLE
                scan_button.visibility = View.INVISIBLE
                // Drops the previous scan's results. The scan button stays hidden until discovery
                // finishes.
                not_bonded_layout.removeAllViews()
            }

            override fun onDiscoveryFinished() {
                scanning_view.visibility = View.INVISIBLE
                scan_button.visibility = View.VISIBLE
            }

            override fun onDeviceFound(device: BluetoothDevice?) {
                // Null devices are skipped, and every found device is appended without a duplicate
                // check.
                device?.apply {  not_bonded_layout.addItem(device)}
            }
        })
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 matches the request in checkLocationPermission. Empty grantResults counts as
        // denied.
        if(requestCode==0){
            hasLocationPermission =grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Copies the adapter's bonded set, removes the old views and adds one item per device. For
     * example, three bonded devices produce three items. Clears the layout when the set is empty
     * or Bluetooth is off.
     */
    fun initBondedLayout() {
        if (bluetooth.isEnabled) {
            val pairedDevices =
                ArrayList(bluetooth.bluetoothAdapter.bondedDevices)
            if (pairedDevices.isNotEmpty()) {
                val bluetoothLayout = bonded_layout
                bluetoothLayout.removeAllViews()
                for (bluetoothDevice in pairedDevices) {
                    bluetoothLayout.addItem(bluetoothDevice, bluetoothAddress)
                }
            } else {
                bonded_layout.clear()
            }
        }else{
            bonded_layout.clear()
        }
    }

    /**
     * On every return to the foreground, forwards the call to the helper, refreshes the paired
     * list, empties the scan list and matches the switch to the adapter's real state.
     */
    override fun onStart() {
        super.onStart()
        bluetooth.onStart()
        initBondedLayout()
        not_bonded_layout.clear()
        setBluetoothSwitchOnOff(bluetooth.isEnabled)
    }

    override fun onStop() {
        super.onStop()
        bluetooth.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the request and result codes only; data is not passed on.
        bluetooth.onActivityResult(requestCode, resultCode)
    }

    /**
     * Writes isChecked only when it differs from state. For example, if the switch is on and state
     * is false, it sets false; if the switch is off and state is false, it does nothing. A write
     * fires the switch listener, which finds the adapter already in that state.
     */
    fun setBluetoothSwitchOnOff(state: Boolean) {
        if (bluetooth_switch.isChecked) {
            if (!state) {
                bluetooth_switch.isChecked = false
            }
        } else {
            if (state) {
                bluetooth_switch.isChecked = true
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // A null default adapter means the device has no Bluetooth, so a toast is shown and
            // the activity is not opened.
            if (BluetoothAdapter.getDefaultAdapter() == null) {
                ToastUtils.textShort(context.getString(R.string.not_support_bluetooth))
                return
            }
            context.startActivity(Intent(context, BtManageActivity::class.java))
        }

    }
}
