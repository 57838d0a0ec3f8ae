// Stands in for the Kotlin Android Extensions' generated accessors of activity_bluetooth.xml.
package kotlinx.android.synthetic.main.activity_bluetooth

import android.app.Activity
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.renneno.jiedan.R
import com.renneno.jiedan.ui.custom.BluetoothLayout

/**
 * Each accessor here calls findViewById on every read and caches nothing. It therefore finds its
 * view only after the activity's content view holding activity_bluetooth is set.
 */
val Activity.bluetooth_switch: SwitchCompat
    get() = findViewById(R.id.bluetooth_switch)

val Activity.test_view: TextView
    get() = findViewById(R.id.test_view)

val Activity.scan_button: Button
    get() = findViewById(R.id.scan_button)

val Activity.scanning_view: ProgressBar
    get() = findViewById(R.id.scanning_view)

/**
 * The bonded and not-bonded views use two separate ids, so the two properties reach two different
 * BluetoothLayout instances.
 */
val Activity.bonded_layout: BluetoothLayout
    get() = findViewById(R.id.bonded_layout)

val Activity.not_bonded_layout: BluetoothLayout
    get() = findViewById(R.id.not_bonded_layout)
