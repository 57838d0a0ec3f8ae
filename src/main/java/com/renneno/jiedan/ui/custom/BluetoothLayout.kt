/*
 * Vertical list of Bluetooth devices built by hand. A header row is always the first child, each
 * addItem appends one device row, and clear resets the list to the header alone. A registered
 * listener receives the device behind a tapped row.
 */
package com.renneno.jiedan.ui.custom

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.renneno.jiedan.R

class BluetoothLayout(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    private var listener : OnItemClickListener? = null

    init {
        orientation = VERTICAL
        val inflateText =
            layoutInflater.inflate(R.layout.table_item_bluetooth_scan_text, this, false)
        addView(inflateText)
    }

    @SuppressLint("ResourceAsColor")
    fun addItem(bd: BluetoothDevice, defaultAddress: String? = null) {
        val view =
            layoutInflater.inflate(R.layout.table_item_bluetooth, this, false)
        // The listener is read at tap time, so setListener may be called after rows exist; with
        // none set, taps are ignored.
        view.setOnClickListener {
            listener?.onItemClick(bd)
        }

        val name = view.findViewById<TextView>(R.id.name)
        val mac = view.findViewById<TextView>(R.id.mac)
        val icon = view.findViewById<ImageView>(R.id.checked)

        name.text = bd.name
        mac.text = bd.address

        // Only a row whose address equals defaultAddress shows the check icon; rows are not
        // deduplicated, so the same device added twice appears twice.
        if (bd.address == defaultAddress) {
            icon.visibility = View.VISIBLE
        } else {
            icon.visibility = View.GONE
        }

        addView(view)
    }

    fun clear(){
        // Removing all views drops the header too, so it is inflated again to keep it first.
        removeAllViews()
        val inflateText =
            layoutInflater.inflate(R.layout.table_item_bluetooth_scan_text, this, false)
        addView(inflateText)
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener{
        fun onItemClick(bd : BluetoothDevice)
    }

}
