/*
 * Shows a fixed array of HomeCate entries in a ListView-style adapter, alternating between two row
 * layouts by position. Each row's view lookups are cached in a ViewHolder kept in the view's tag,
 * so recycled rows skip findViewById. A click on a row passes that row's HomeCate to the optional
 * listener.
 */
package com.renneno.jiedan.ui.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.HomeCate

class HomeCateAdapter(private val cates: Array<HomeCate>, private val listener: OnItemClickListener?): BaseAdapter() {
    override fun getCount(): Int {
        return cates.size
    }

    override fun getItem(position: Int): Any {
        return cates[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, which holds only because the cates array reference never changes.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Even positions use type 0 and odd positions use type 1. For example, position 3 gives 3
        // % 2 = 1, so it uses list_item_home_cate_2.
        return if (position % 2 == 0) 0 else 1
    }

    override fun getViewTypeCount(): Int {
        // This must equal the number of distinct values getItemViewType returns, so that recycled
        // views are only handed back for rows of the same layout.
        return 2
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rootView: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            rootView =
                if (getItemViewType(position) == 0) LayoutInflater.from(parent?.context)
                    .inflate(R.layout.list_item_home_cate_1, parent, false)
                else LayoutInflater.from(parent?.context)
                    .inflate(R.layout.list_item_home_cate_2, parent, false)

            // Both layouts must contain all four ids with matching view types, or the lookup or
            // cast fails.
            viewHolder = ViewHolder(rootView.findViewById(R.id.rootLayout),
                rootView.findViewById(R.id.cateImgView),
                rootView.findViewById(R.id.cateNameView),
                rootView.findViewById(R.id.cateDescView))
            rootView.tag = viewHolder
        } else {
            rootView = convertView
            viewHolder = rootView.tag as ViewHolder
        }

        val cate = cates[position]
        // The listener is rebound on every call, so a recycled row reports its current cate. With
        // a null listener, clicks do nothing.
        viewHolder.rootLayout.setOnClickListener { listener?.onItemClick(cate) }
        viewHolder.imgView.setImageResource(cate.imgResId)
        viewHolder.nameView.text = cate.name
        viewHolder.descView.text = cate.desc
        return rootView
    }

    private data class ViewHolder(val rootLayout: ViewGroup,
                                  val imgView: ImageView,
                                  val nameView: TextView,
                                  val descView: TextView)

    interface OnItemClickListener {
        fun onItemClick(cate: HomeCate)
    }
}
