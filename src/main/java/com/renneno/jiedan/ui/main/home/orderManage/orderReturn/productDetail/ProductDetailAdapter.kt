/*
 * Shows a shared list of LocalBase rows, each bound to recycler_item_product_detail with its own
 * row view model. The init block listens to the ObservableArrayList, so inserts, removals and
 * changes made elsewhere, such as by the activity's observer, reach RecyclerView as the matching
 * notify call.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productDetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.LocalBase
import com.renneno.jiedan.databinding.ProductDetailItemBinding
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.RowItemViewModel

/**
 * list is the same object the caller keeps changing; the adapter holds no copy, so getItemCount
 * and onBindViewHolder read its live state.
 */
class ProductDetailAdapter(private val list: ObservableArrayList<LocalBase>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(val binding: ProductDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return list.size
    }

    init {
        list.addOnListChangedCallback(object :
            ObservableList.OnListChangedCallback<ObservableList<*>?>() {
            override fun onChanged(sender: ObservableList<*>?) {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(
                sender: ObservableList<*>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeInserted(
                sender: ObservableList<*>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeInserted(positionStart, itemCount)
            }

            // Moves are not mapped to notifyItemMoved; instead, a full refresh redraws every row
            // rather than tracking the moved range.
            override fun onItemRangeMoved(
                sender: ObservableList<*>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(
                sender: ObservableList<*>?,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeRemoved(positionStart, itemCount)
            }

        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ProductDetailItemBinding>(
            LayoutInflater.from(
                parent.context
            ),
            R.layout.recycler_item_product_detail,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        holder as ViewHolder
        holder.binding.item = list[position]
        // Each bind gets a new RowItemViewModel, so state kept in it does not carry over when a
        // view is recycled for another position.
        holder.binding.viewModel = RowItemViewModel()
        // Applies the bindings now rather than on the next frame, so a recycled row does not
        // briefly show the previous item's values.
        holder.binding.executePendingBindings()
    }

}
