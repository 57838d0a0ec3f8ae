/*
 * Gson-mapped record of one order notification; every field is nullable, and content has no
 * explicit serialized name.
 */
package com.renneno.jiedan.data.model

import com.google.gson.annotations.SerializedName

data class AliMessage(
    @SerializedName("orderNotifyId")
    val orderNotifyId: String?,
    @SerializedName("orderId")
    val orderId: String?,
    @SerializedName("orderNo")
    val orderNo: String?,
    @SerializedName("createTime")
    val createTime: String?,
    val content: String?
)
