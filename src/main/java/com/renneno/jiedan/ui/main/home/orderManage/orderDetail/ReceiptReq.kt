/*
 * Holds an id, the integers dispatchModel and isCall, and a nullable shopRemark that has no
 * default, so every caller must pass it.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

data class ReceiptReq(
    val id: String,
    val dispatchModel: Int,
    val isCall: Int,
    val shopRemark: String?
)
