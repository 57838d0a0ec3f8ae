/*
 * A catalog product, parsed from JSON with Gson, adapted to the LocalBase interface. Nullable
 * fields fall back to empty text or 0. The local count and the discount ratio are observable, and
 * localPrice is derived from the discount ratio.
 */
package com.renneno.jiedan.data.model

import com.google.gson.annotations.SerializedName
import com.renneno.jiedan.BR
import java.math.BigDecimal

data class Product(
    @SerializedName("image_url")
    val imgUrl: String?,
    val unit: String?,
    val storeNum: Int?,
    val price: Float?,
    val description: String?,
    val weight: String?,
    val skuId: Long?,
    val sku: Long?,
    val title: String?,
    val spec: String?,
    val barCode: String?,
    val shopId: String?,
) : LocalBase() {
    /**
     * Each assignment notifies BR.localNum so bound count views refresh; the value is not part of
     * hashCode.
     */
    override var localNum: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.localNum)
        }

    /**
     * A ratio of 0 or below means no discount; any positive value multiplies the original price.
     */
    override var moneyOffRatio: Float = 0f
        set(value) {
            field = value
            notifyPropertyChanged(BR.moneyOffRatio)
        }

    override val hasMoneyOffRatio: Boolean
        get() = moneyOffRatio > 0

    /**
     * Always returns true for products.
     */
    override fun isReturn(): Boolean = true

    override val localName: String
        get() = title ?: ""

    override val localImageUrl: String
        get() = imgUrl ?: ""

    override val localBarCode: String
        get() = barCode ?: ""

    override val originPrice: Float
        get() = price ?: 0f

    /**
     * The price is multiplied in BigDecimal and rounded half-up to 2 places. For example, 9.99 ×
     * 0.85 = 8.4915 gives 8.49. With a ratio of 0 or below, the original price is returned
     * unchanged.
     */
    override val localPrice: Float
        get() = if (hasMoneyOffRatio) (BigDecimal.valueOf(originPrice.toDouble())
            .multiply(BigDecimal.valueOf(moneyOffRatio.toDouble())))
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toFloat() else originPrice

    // Instances are only equal to themselves
    override fun equals(other: Any?): Boolean = this === other

    // skuId is not part of the hash; moneyOffRatio is
    override fun hashCode(): Int {
        // Because moneyOffRatio is included, the hash changes whenever the discount changes.
        var result = imgUrl?.hashCode() ?: 0
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (storeNum?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (sku?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (spec?.hashCode() ?: 0)
        result = 31 * result + (barCode?.hashCode() ?: 0)
        result = 31 * result + (shopId?.hashCode() ?: 0)
        result = 31 * result + moneyOffRatio.hashCode()
        return result
    }
}
