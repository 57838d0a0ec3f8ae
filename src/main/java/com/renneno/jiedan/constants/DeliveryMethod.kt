/*
 * Lists the delivery methods, each with a display name and an integer code from 1 to 3; toString
 * returns the display name.
 */
package com.renneno.jiedan.constants

enum class DeliveryMethod private constructor(typeName: String, typeCode: Int) {
    MY_DELIVERY("自提", 1),  // 自提
    THIRD_DELIVERY("跑腿配送", 2),  // 第三方配送
    STORE_DELIVERY("门店配送", 3);

    val typeCode: Int
    val typeName: String

    override fun toString(): String {
        return typeName
    }

    init {
        this.typeName = typeName
        this.typeCode = typeCode
    }
}
