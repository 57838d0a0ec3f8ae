/*
 * Rebuilds a LinearLayout's rows from a list of order items by inflating one bound child row per
 * item.
 */
package com.renneno.jiedan.binding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.OrderItemChild
import com.renneno.jiedan.databinding.LayoutOrderItemChildBinding

object LinearLayoutBindingAdapter {

    /**
     * 订单商品列表: 每个商品一行 layout_order_item_child, 序号从 1 开始
     */
    @JvmStatic
    @BindingAdapter(value = ["orderItemChild"])
    fun setOrderItemChild(layout: LinearLayout, list: List<OrderItemChild>?) {
        // Clears the old rows first so that rebinding the same list does not append duplicates.
        layout.removeAllViews()
        val inflater = LayoutInflater.from(layout.context)
        // A null or empty list leaves the layout with no rows.
        list?.forEachIndexed { index, child ->
            val binding = DataBindingUtil.inflate<LayoutOrderItemChildBinding>(inflater, R.layout.layout_order_item_child, layout, true)
            // The first item shows 1, the second 2.
            binding.index = index + 1
            binding.item = child
            // Applies the row's values immediately rather than on the next frame, so the rows are
            // filled as soon as this returns.
            binding.executePendingBindings()
        }
    }
}
