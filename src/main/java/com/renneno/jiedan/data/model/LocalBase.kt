package com.renneno.jiedan.data.model

import androidx.databinding.BaseObservable

abstract class LocalBase : BaseObservable() {

    abstract fun getLocalName(): String

    abstract fun getLocalNum(): Int

    abstract fun setLocalNum(num: Int)

    abstract fun getLocalImageUrl(): String

    abstract fun getLocalPrice(): Float

    abstract fun getOriginPrice(): Float

    abstract fun getHasMoneyOffRatio(): Boolean

    abstract fun setMoneyOffRatio(moneyOffRatio: Float)

    abstract fun getMoneyOffRatio(): Float

    abstract fun getLocalBarCode(): String

    abstract fun isReturn(): Boolean
}
