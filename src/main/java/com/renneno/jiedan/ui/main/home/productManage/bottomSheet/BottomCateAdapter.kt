/*
 * Feeds a category wheel picker with labels and inserts a placeholder at index 0, so each wheel
 * position is one more than the list index.
 */
package com.renneno.jiedan.ui.main.home.productManage.bottomSheet

import com.contrarywind.adapter.WheelAdapter
import com.renneno.jiedan.data.model.ProductCategory

class BottomCateAdapter(cateList: List<ProductCategory>?) : WheelAdapter {
    val cates: MutableList<ProductCategory> = cateList?.toMutableList() ?: mutableListOf()

    init {
        // Index 0 always holds this placeholder with no children, even when the given list is null
        // or empty.
        cates.add(0, ProductCategory("全部分类", -1, null))
    }


    override fun getItem(index: Int): Any {
        return cates[index].label
    }

    override fun getItemsCount(): Int {
        return cates.size
    }
}
