/*
 * Wraps an OrderItemChild as a LocalBase, passing through its barcode, image, name and price. It
 * adds its own editable quantity and discount ratio, and each setter notifies data-binding
 * observers through its BR id. Quantity starts from origin.num. The ratio starts at 0, which means
 * no discount, and a null barcode reads as empty.
 */
package com.renneno.jiedan.data.model

import com.renneno.jiedan.BR
import java.math.BigDecimal
import java.math.RoundingMode

class LocalSource(val origin: OrderItemChild) : LocalBase() {
    override var localNum: Int = origin.num
        set(value) {
            field = value
            notifyPropertyChanged(BR.localNum)
        }

    override val localBarCode: String
        get() = origin.barCode ?: ""

    override val localImageUrl: String
        get() = origin.productSkuImage

    override val localName: String
        get() = origin.productName

    override val hasMoneyOffRatio: Boolean
        get() = moneyOffRatio > 0

    override val originPrice: Float
        get() = origin.price

    override
    val localPrice: Float
        get() {
            return if (hasMoneyOffRatio) {
                // Price 20 with ratio 0.85 gives 17.00 after rounding half-up to two decimals. A
                // ratio of 0 or below leaves the price unchanged.
                BigDecimal.valueOf(originPrice.toDouble()).multiply(BigDecimal.valueOf(moneyOffRatio.toDouble())).setScale(2, RoundingMode.HALF_UP)
                    .toFloat()
            } else {
                originPrice
            }
        }

    override var moneyOffRatio: Float = 0f
        set(value) {
            field = value
            notifyPropertyChanged(BR.moneyOffRatio)
        }

    override fun isReturn(): Boolean = false

}
