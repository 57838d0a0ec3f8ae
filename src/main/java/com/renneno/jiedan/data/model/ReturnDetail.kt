package com.renneno.jiedan.data.model

import com.renneno.jiedan.constants.DispatchMode
import com.renneno.jiedan.constants.ReturnFullType
import com.renneno.jiedan.constants.ReturnType

/**
 * 退货详情
 */
data class ReturnDetail(
    val fullType: ReturnFullType?,
    val orderNo: String,
    val returnMoney: Float?,
    val returnNum: Int?,
    val type: ReturnType?,
    val returnPayNo: String?,
    val newProduct: ReturnProduct?,
    val oldProduct: ReturnProduct?,
    val returnNo: String?,
    val createTime: String?,
    val dispatchMode: DispatchMode?,
    val consigneeName: String?,
    val consigneeContact: String?,
    val consigneeAddress: String?,
    val shopRemark: String?,
    val userRemark: String?
)
