/*
 * List adapter for product rows: it inflates a data-bound row for each item and passes the
 * fragment's listener to every holder. DiffUtil matches rows by id and compares contents with the
 * model's equals. updateList patches already loaded items in place after a stock or shelf-status
 * result comes back.
 */
package com.renneno.jiedan.ui.main.home.productManage.more

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil

import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.ProductManageReq
import com.renneno.jiedan.data.model.ProductSkuStorage
import com.renneno.jiedan.databinding.RecyclerItemMoreProductBinding
import com.renneno.jiedan.ui.base.more.BaseMoreAdapter
import com.renneno.jiedan.ui.base.more.BaseMoreItemViewHolder

class ProductMoreAdapter(
    val listener: OnItemClickListener
) : BaseMoreAdapter<ProductSkuStorage>(DIFF_CALLBACK) {

    override fun onCreateItemViewHolder(parent: ViewGroup): BaseMoreItemViewHolder<ProductSkuStorage> {
        val binding = DataBindingUtil.inflate<RecyclerItemMoreProductBinding>(LayoutInflater.from(parent.context), R.layout.recycler_item_more_product, parent, false)
        return ProductItemViewHolder(binding, listener)
    }

    // Copies shelf status and stock from the updated requests onto the matching loaded items
    fun updateList(ps: List<ProductManageReq>?) {
        ps?.let {
            // Does nothing when no list is loaded yet, or when ps is null.
            val list = currentList
            if (list != null) {
                for (item in list) {
                    for (p in ps) {
                        // Compares every loaded item with every request, e.g. 20 rows and 1
                        // request give 20 checks; fields are written onto the existing objects
                        // rather than into a new list.
                        if (item != null && item.id == p.id) {
                            item.upperLowerStatus = p.upperLowerStatus
                            item.storeNum = p.storeNum
                        }
                    }
                }
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductSkuStorage>() {

            override fun areItemsTheSame(oldItem: ProductSkuStorage, newItem: ProductSkuStorage): Boolean {
                // The same id means the same product row, even after its stock or status changed.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ProductSkuStorage, newItem: ProductSkuStorage): Boolean {
                // Which fields count here depends on the equals of ProductSkuStorage.
                return oldItem == newItem
            }
        }
    }
}
