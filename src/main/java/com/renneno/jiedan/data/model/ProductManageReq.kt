package com.renneno.jiedan.data.model

/**
 * @property storeNum Int 设置供货数量
 * @property upperLowerStatus Int 上下架状态
 */
data class ProductManageReq(
    val id: Long,
    val storeNum: Int,
    val upperLowerStatus: Int,
)
