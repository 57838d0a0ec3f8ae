/*
 * Gson-mapped name, key and value triple for one parameter, all nullable.
 */
package com.renneno.jiedan.data.model

import com.google.gson.annotations.SerializedName

data class ApkParams(
    @SerializedName("paramName")
    val paramName: String?,
    @SerializedName("paramKey")
    val paramKey: String?,
    @SerializedName("paramValue")
    val paramValue: String?,
)
