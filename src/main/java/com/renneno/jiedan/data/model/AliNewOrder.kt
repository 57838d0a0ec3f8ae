/*
 * Gson-mapped holder for a single nullable order count.
 */
package com.renneno.jiedan.data.model

import com.google.gson.annotations.SerializedName

data class AliNewOrder (
    @SerializedName("orderNum")
    val orderNum: Int?
)
