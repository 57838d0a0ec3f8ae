package com.renneno.jiedan.data.model

import com.renneno.jiedan.constants.RefundStatus
import com.renneno.jiedan.constants.ReturnFullType
import com.renneno.jiedan.constants.ReturnType
import java.util.Date

/**
 * 退货列表项
 */
data class ReturnItem(
    val consigneeAddress: String?,
    val consigneeContact: String?,
    val consigneeName: String?,
    val fullType: ReturnFullType?,
    val id: Long?,
    val orderNo: String?,
    val refundMoney: Float?,
    val refundStatus: RefundStatus?,
    val returnNum: Int?,
    val type: ReturnType?,
    val updateDate: Date?,
    val updateUser: String?
)
