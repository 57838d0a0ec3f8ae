package com.renneno.jiedan.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * 订单操作
 */
data class OrderOperate(
    @SerializedName("order_id")
    val orderId: Long,
    @SerializedName("order_status")
    val orderStatus: Int,
    @SerializedName("operated_at")
    val operatedAt: Date,
    @SerializedName("message")
    val message: String?,
)
