/*
 * Callbacks for whole-list actions on products: two status changes, a stock change and a
 * select-all toggle.
 */
package com.renneno.jiedan.ui.main.home.productManage.bottom

interface OnWholeClickListener {
    fun onWholePutAwayClick()
    fun onWholeSoldOutClick()
    fun onWholeChangeInventoryClick()
    fun onWholeCheckClick(isChecked:Boolean)
}
