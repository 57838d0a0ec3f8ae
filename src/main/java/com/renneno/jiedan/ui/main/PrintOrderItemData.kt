/*
 * Pairs an order with the useSysPrintNum flag as a value type.
 */
package com.renneno.jiedan.ui.main

import com.renneno.jiedan.data.model.OrderItem

data class PrintOrderItemData(val orderItem: OrderItem, val useSysPrintNum: Boolean)
