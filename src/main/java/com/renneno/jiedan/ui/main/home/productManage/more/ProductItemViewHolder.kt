/*
 * Binds one product row by handing the item and click listener to its data-binding layout, then
 * shows or hides the footer view.
 */
package com.renneno.jiedan.ui.main.home.productManage.more

import android.view.View

import com.renneno.jiedan.data.model.ProductSkuStorage
import com.renneno.jiedan.databinding.RecyclerItemMoreProductBinding
import com.renneno.jiedan.ui.base.more.BaseMoreItemViewHolder

class ProductItemViewHolder(val binding: RecyclerItemMoreProductBinding, val listener: OnItemClickListener) : BaseMoreItemViewHolder<ProductSkuStorage>(binding.root) {

    override fun bind(item: ProductSkuStorage?, showEnd: Boolean) {
        binding.item = item
        binding.listener = listener
        binding.moreEndView.visibility = if (showEnd) View.VISIBLE else View.GONE
        // Applies the bindings now instead of on the next frame, so a recycled row does not
        // briefly show the previous item.
        binding.executePendingBindings()
    }
}
