/*
 * Supplies the order list's nine pages from a fixed list built up front: eight OrderMoreFragment
 * pages, one per order status, then a ReturnMoreFragment. Position in the list is the page index,
 * which OrderListActivity relies on when it jumps to pages 1 and 7.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderList

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.renneno.jiedan.constants.TabStatus
import com.renneno.jiedan.ui.main.home.orderManage.orderList.more.OrderMoreFragment
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnList.more.ReturnMoreFragment

class SimpleFragmentPagerAdapter(/** 上下文对象  */
    context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    var arrays = arrayListOf<Fragment>(
        OrderMoreFragment.newInstance(TabStatus.STATUS_2),
        OrderMoreFragment.newInstance(TabStatus.STATUS_3),
        OrderMoreFragment.newInstance(TabStatus.STATUS_5),
        OrderMoreFragment.newInstance(TabStatus.STATUS_7),
        OrderMoreFragment.newInstance(TabStatus.STATUS_5_NEGATIVE),
        OrderMoreFragment.newInstance(TabStatus.STATUS_8),
        OrderMoreFragment.newInstance(TabStatus.STATUS_10),
        OrderMoreFragment.newInstance(TabStatus.STATUS_1_NEGATIVE),
        ReturnMoreFragment()
    )

    /**
     * 返回要显示的fragment
     */
    override fun getItem(position: Int): Fragment {
        return arrays[position]
    }

    /**
     * 返回要显示的总个数
     */
    override fun getCount(): Int {
        return arrays.size
    }

    /**
     * 标签标题: 订单页取其状态名, 最后一页为退换货
     */
    override fun getPageTitle(position: Int): CharSequence {
        // Reads the int under "status" as an index into TabStatus's declaration order, so it must
        // match what newInstance stores. A fragment whose arguments are null falls back to
        // STATUS_13's name.
        return arrays[position].arguments?.let { enumValues<TabStatus>()[it.getInt("status")].statusName }
            ?: TabStatus.STATUS_13.statusName
    }

}
