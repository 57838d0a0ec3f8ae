/*
 * Forwards a row's "+" and "-" taps to the shared ReturnProductData, passing false so no toast
 * appears.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn

import com.renneno.jiedan.data.model.LocalBase

// 换货清单中一行的 "+"/"-"
class RowItemViewModel {

    fun addOne(item: LocalBase) = ReturnProductData.getInstance().addOne(item, false)

    fun subOne(item: LocalBase) = ReturnProductData.getInstance().subOne(item, false)
}
