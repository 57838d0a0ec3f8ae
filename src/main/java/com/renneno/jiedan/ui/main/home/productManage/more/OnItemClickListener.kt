/*
 * Callbacks a product row raises to its host: checkbox toggles, stock edits, and the two
 * shelf-status actions.
 */
package com.renneno.jiedan.ui.main.home.productManage.more

import com.renneno.jiedan.data.model.ProductSkuStorage

interface OnItemClickListener {

    fun onItemCheckClick(p: ProductSkuStorage, isChecked: Boolean)

    fun onItemChangeInventoryClick(p: ProductSkuStorage)

    fun onItemPutAwayClick(p: ProductSkuStorage)

    fun onItemSoldOutClick(p: ProductSkuStorage)
}
