/*
 * Common read-only contract for goods rows; the base values are nullable, while both labels and
 * hasShelfNo never are.
 */
package com.renneno.jiedan.data.model

interface BaseGoodsRow {
    val baseName: String?
    val baseBarCode: String?
    val baseNameAndBarCode: String?
    val basePrice: Float?

    /**
     * 数量（动单）
     */
    val baseNum: Int?
    val barCodeLabel: String
    val shelfNoLabel: String

    /**
     * true 有货架号
     *
     * false 没货架号 隐藏
     */
    val hasShelfNo: Boolean

}
