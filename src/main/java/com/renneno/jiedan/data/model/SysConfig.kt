/*
 * Holds one configuration entry, a value under a group and key for a merchant, plus audit fields;
 * all nullable.
 */
package com.renneno.jiedan.data.model

import java.util.Date

data class SysConfig (
    val createTime: Date?,
    val createUser: String?,
    val resourceId: String?,
    val updateTime: Date?,
    val updateUser: String?,
    val verifyStatus: Int?,
    val version: Int?,
    val configGroup: String?,
    val configKey: String?,
    val configValue: String?,
    val merchantId: Long?
)
