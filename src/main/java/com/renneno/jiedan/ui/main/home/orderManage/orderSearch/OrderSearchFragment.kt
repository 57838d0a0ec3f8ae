/*
 * Reuses the order list fragment to show search results. It fixes the status to all orders so a
 * query is not limited to a single tab, and it turns swipe-to-refresh off.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderSearch

import android.os.Bundle

import com.renneno.jiedan.constants.TabStatus
import com.renneno.jiedan.ui.main.home.orderManage.orderList.more.OrderMoreFragment

class OrderSearchFragment : OrderMoreFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        status = TabStatus.STATUS_ALL
    }

    override fun isSwipeRefreshEnable(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
