/*
 * Data-binding adapter that shows or hides an order-list button according to its tag and the
 * current tab.
 */
package com.renneno.jiedan.binding

import android.view.View
import android.widget.Button
import androidx.databinding.BindingAdapter
import com.renneno.jiedan.constants.TabStatus

object ButtonBindingAdapter {

    /**
     * 订单列表按钮按标签页显示: tag "return" 为退换货按钮(已送达/已完成/搜索), tag "print" 为打印按钮(已取消不显示)
     */
    @JvmStatic
    @BindingAdapter(value = ["tabStatus"])
    fun setTabStatus(button: Button, tabStatus: TabStatus?) {
        // A tag that is not one of the two strings, or no tag, falls to else and stays visible. A
        // null tabStatus hides "return" and shows "print".
        val show = when (button.tag) {
            "return" -> tabStatus == TabStatus.STATUS_8 || tabStatus == TabStatus.STATUS_10 || tabStatus == TabStatus.STATUS_ALL
            "print" -> tabStatus != TabStatus.STATUS_1_NEGATIVE
            else -> true
        }
        // GONE rather than INVISIBLE, so a hidden button takes no space in the row.
        button.visibility = if (show) View.VISIBLE else View.GONE
    }
}
