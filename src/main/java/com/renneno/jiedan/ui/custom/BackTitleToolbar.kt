/*
 * Toolbar that shows its title in an inflated centered layout rather than the built-in title view,
 * because setTitle writes into that layout's text view.
 */
package com.renneno.jiedan.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.renneno.jiedan.R

class BackTitleToolbar(context: Context, attrs: AttributeSet) : Toolbar(context, attrs) {
    private val titleView: TextView

    init {
        var viewContent: View
        val inflate = LayoutInflater.from(context)
        //加载布局文件
        viewContent = inflate.inflate(R.layout.layout_center_title, this, false)

        //获取标题控件
        titleView = viewContent.findViewById(R.id.titleView)

        // The layout is inflated without attaching so its own layout params are kept, then added
        // as a child here.
        addView(viewContent)
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }
}
