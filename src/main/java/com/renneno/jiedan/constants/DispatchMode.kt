/*
 * Lists the dispatch modes with a name and code. Self-pickup is code 3 here but code 1 in
 * DeliveryMethod.
 */
package com.renneno.jiedan.constants

enum class DispatchMode private constructor(modeName: String, modeCode: Int) {
    THIRD_DELIVERY("跑腿配送", 1),  // 第三方配送
    STORE_DELIVERY("门店自送", 2),  // 门店自送
    MY_DELIVERY("自提", 3);

    val modeCode: Int
    val modeName: String

    init {
        this.modeName = modeName
        this.modeCode = modeCode
    }
}
