/*
 * Callbacks for a new-order view. OrderButtonLayout forwards only its receipt, refuse and
 * receipt-and-call clicks here.
 */
package com.renneno.jiedan.ui.custom

import android.widget.Button
import com.renneno.jiedan.data.model.OrderItem

interface OnNewOrderButtonListener {
    fun onCloseButtonClick()
    fun onReceiptButtonClick(btn: Button, item: OrderItem)
    fun onRefuseButtonClick(btn: Button, item: OrderItem)
    fun onReceiptAndCallClick(btn: Button, item: OrderItem)
}
