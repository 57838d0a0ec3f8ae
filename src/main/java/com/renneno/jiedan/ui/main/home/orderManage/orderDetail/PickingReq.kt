/*
 * Holds an id, an integer dispatchModel and a nullable shopRemark, which defaults to null when it
 * is omitted.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

data class PickingReq(
    val id: String,
    val dispatchModel: Int,
    val shopRemark: String? = null
)
