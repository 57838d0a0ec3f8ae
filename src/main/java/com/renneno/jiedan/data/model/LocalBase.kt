/*
 * Data-binding observable base for local items; subclasses supply the name, prices, image, barcode
 * and return check, while localNum and moneyOffRatio stay writable.
 */
package com.renneno.jiedan.data.model

import androidx.databinding.BaseObservable

abstract class LocalBase : BaseObservable() {

    abstract val localName: String

    abstract var localNum: Int

    abstract val localImageUrl: String

    abstract val localPrice: Float

    abstract val originPrice: Float

    abstract val hasMoneyOffRatio: Boolean

    abstract var moneyOffRatio: Float

    abstract val localBarCode: String

    abstract fun isReturn(): Boolean
}
