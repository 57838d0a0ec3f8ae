package com.renneno.jiedan.data.model

/**
 *  销售详情统计
 */
data class SalesDetail(
    val staffId: Long, //员工id

    val succeedNum: Int,//成功售出订单数
    val succeedTotalMoney: Float, //成功售出金额

    val cancelNum: Int, //取消售出订单数
    val cancelTotalMoney: Float, //取消售出金额

    val refundNum: Int, //退货订单数
    val refundTotalMoney: Float //退货总金额

)
