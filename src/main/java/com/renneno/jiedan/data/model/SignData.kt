package com.renneno.jiedan.data.model

import com.renneno.jiedan.constants.SignStatus
import java.util.Date

/**
 *  打卡记录
 */
data class SignData(
    val id: Long,
    val status: SignStatus?,
    val createTime: Date
)
