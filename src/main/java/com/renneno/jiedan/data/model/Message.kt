/*
 * Immutable message tied to an order number; orderId may be null.
 */
package com.renneno.jiedan.data.model

data class Message(
    val id: Long,
    val orderNo: String,
    val content: String,
    val createTime: String,
    val orderId: String?
)
