/*
 * Holds one returned product line and maps its fields onto BaseGoodsRow, adding labelled barcode
 * and shelf-number strings.
 */
package com.renneno.jiedan.data.model

import android.text.TextUtils

data class ReturnProductInfo(
    val barCode: String?,
    val orderListId: Long?,
    val productId: Long?,
    val productName: String?,
    val productNum: Int?,
    val productPrice: Float?,
    val shelfNo: String?
) : BaseGoodsRow {
    override val barCodeLabel: String get() = "条形码:$barCode"
    override val shelfNoLabel: String get() = "货架号:$shelfNo"
    override val baseName: String? get() = productName
    override val baseNum: Int? get() = productNum
    override val baseBarCode: String? get() = barCode
    override val basePrice: Float? get() = productPrice
    /**
     * False when shelfNo is null or empty.
     */
    override val hasShelfNo: Boolean get() = !TextUtils.isEmpty(shelfNo)
    /**
     * Kotlin turns a null part into "null", e.g. name "Tea" with null barCode gives "Teanull".
     */
    override val baseNameAndBarCode: String? get() = baseName + baseBarCode
}
