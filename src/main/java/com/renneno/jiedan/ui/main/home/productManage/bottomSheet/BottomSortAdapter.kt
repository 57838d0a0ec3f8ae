/*
 * Shows a fixed array of sort options in a wheel picker by name; each wheel position equals the
 * array index.
 */
package com.renneno.jiedan.ui.main.home.productManage.bottomSheet

import com.contrarywind.adapter.WheelAdapter
import com.renneno.jiedan.data.model.BottomSort

class BottomSortAdapter(val sorts: Array<BottomSort>) : WheelAdapter {
    override fun getItem(index: Int): Any {
        return sorts[index].name
    }

    override fun getItemsCount(): Int {
        return sorts.size
    }

}
