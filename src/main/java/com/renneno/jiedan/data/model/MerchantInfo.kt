/*
 * Immutable record of a merchant's profile, location, audit fields and identifiers. Latitude and
 * longitude are kept as strings, while creation and update times are Dates.
 */
package com.renneno.jiedan.data.model

import java.util.Date

data class MerchantInfo(
    val merchantName: String,
    val website: String,
    val tel: String,
    val address: String,
    val introduction: String,
    val logo: String,
    val industry: String,
    val merchantSn: String,
    val latitude: String,
    val longitude: String,
    val updateUser: String,
    val mkey: String,
    val cashierId: Int,
    val updateTime: Date,
    val createUser: String,
    val createTime: Date,
    val resourceId: String,
    val verifyStatus: Int,
    val id: Long,
    val version: Int
)
