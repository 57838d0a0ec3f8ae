/*
 * Supplies product-search rows to the paged list. The base adapter compares items through
 * DIFF_CALL and calls onCreateItemViewHolder for each new row, which inflates the item layout and
 * wraps it in ProductSearchItemViewHolder.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productSearch.more

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil

import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.Product
import com.renneno.jiedan.databinding.RecyclerItemMoreProductSearchBinding
import com.renneno.jiedan.ui.base.more.BaseMoreAdapter
import com.renneno.jiedan.ui.base.more.BaseMoreItemViewHolder

class ProductSearchMoreAdapter : BaseMoreAdapter<Product>(DIFF_CALL) {

    companion object {

        /**
         * Both checks rely on Product's equals, so two products that compare unequal are treated
         * as different items and never as one item whose contents changed.
         */
        val DIFF_CALL = object : DiffUtil.ItemCallback<Product>() {

            override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup): BaseMoreItemViewHolder<Product> {
        // The row takes layout params from parent but is not attached to it, because RecyclerView
        // attaches holders itself.
        return ProductSearchItemViewHolder(
                DataBindingUtil
                        .inflate<RecyclerItemMoreProductSearchBinding>(
                                LayoutInflater.from(parent.context),
                                R.layout.recycler_item_more_product_search,
                                parent,
                                false
                        )
        )
    }
}
