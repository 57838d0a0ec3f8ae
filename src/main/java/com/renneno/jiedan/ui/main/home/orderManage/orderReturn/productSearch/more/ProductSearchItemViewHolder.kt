/*
 * Binds one Product to a product-search row, gives it a fresh RowItemViewModel on every bind, and
 * shows the trailing end marker only when the adapter asks for it.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productSearch.more

import android.view.View

import com.renneno.jiedan.data.model.Product
import com.renneno.jiedan.databinding.RecyclerItemMoreProductSearchBinding
import com.renneno.jiedan.ui.base.more.BaseMoreItemViewHolder
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.RowItemViewModel

class ProductSearchItemViewHolder(
        val binding: RecyclerItemMoreProductSearchBinding
) : BaseMoreItemViewHolder<Product>(binding.root) {

    override fun bind(item: Product?, showMoreEnd: Boolean) {
        // The item arrives nullable, and this cast throws if it is null.
        item as Product
        binding.apply {
            this.item = item
            this.viewModel = RowItemViewModel()
            moreEndView.visibility = if (showMoreEnd) View.VISIBLE else View.GONE
        }.executePendingBindings()
    }
}
