/*
 * Hosts the tabbed order-management screen: a toolbar with a search action and a TabLayout bound
 * to a ViewPager of nine pages from SimpleFragmentPagerAdapter. A requested tab arrives as a
 * TabStatus name in the "tabStatus" extra, at creation or through onNewIntent, and waits in
 * tabStatus. onResume then routes that request, or the current page, through
 * pageChangeListener.onPageSelected. That call either moves the pager or, once the page is
 * current, starts that page's first data load.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.viewpager.widget.ViewPager

import com.renneno.jiedan.R
import com.renneno.jiedan.constants.TabStatus
import com.renneno.jiedan.ui.base.BasePortraitActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderList.more.OrderMoreFragment
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnList.more.ReturnMoreFragment
import com.renneno.jiedan.ui.main.home.orderManage.orderSearch.OrderSearchActivity

import kotlinx.android.synthetic.main.activity_order_list.*

class OrderListActivity : BasePortraitActivity() {

    private lateinit var pagerAdapter: SimpleFragmentPagerAdapter

    // Pending tab request, null once applied. The STATUS_2 default does not move the pager; it
    // only reaches onResume's branch that loads the current page.
    private var tabStatus: TabStatus? = TabStatus.STATUS_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_list)
        setSupportActionBar(orderListBackTitleToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "订单管理"
        orderListTabLayout.setupWithViewPager(orderListViewPager)
        pagerAdapter = SimpleFragmentPagerAdapter(this, supportFragmentManager)
        orderListViewPager.adapter = pagerAdapter
        // A limit of 10 covers all eight neighbours of any of the nine pages, so every fragment
        // stays created and the instances in pagerAdapter.arrays stay the live ones.
        orderListViewPager.offscreenPageLimit = 10
        orderListViewPager.addOnPageChangeListener(pageChangeListener)
        intent?.let {
            it.getStringExtra("tabStatus")?.let { t ->
                tabStatus = TabStatus.valueOf(t)
            }
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // onResume calls this directly with a target index. If that page is not current,
            // setting currentItem makes the ViewPager fire this listener again for the same
            // position, and that second call takes the else branch.
            if (orderListViewPager.currentItem != position) {
                orderListViewPager.currentItem = position
            } else {
                // Load the page's data the first time it is shown
                val fragment = pagerAdapter.arrays[position]
                if (fragment is OrderMoreFragment) {
                    // Order pages are queried with a null argument only while hadQuery is false;
                    // unlike the return page below, this branch does not set the flag itself.
                    if (!fragment.hadQuery) {
                        fragment.query(null)
                    }
                } else if (fragment is ReturnMoreFragment) {
                    if (!fragment.hadQuery) {
                        fragment.hadQuery = true
                        fragment.viewModel.refresh()
                    }
                }
            }
        }
    }

    // A running instance gets the new tab request here, and the onResume that follows applies it.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            it.getStringExtra("tabStatus")?.let { t ->
                tabStatus = TabStatus.valueOf(t)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.order_manage, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.actionSearch -> {
                startActivity(Intent(this, OrderSearchActivity::class.java))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Posted to the pager's queue so it runs after onResume returns. STATUS_3 maps to page 1
        // and STATUS_1_NEGATIVE to page 7, matching the adapter's order, and both clear tabStatus.
        // Any other status, or null, only re-runs the load check for the current page, such as
        // page 0 on first launch.
        orderListViewPager.post {
            tabStatus?.let { status ->
                when (status) {
                    TabStatus.STATUS_3 -> {
                        pageChangeListener.onPageSelected(1)
                        tabStatus = null
                    }
                    TabStatus.STATUS_1_NEGATIVE -> {
                        pageChangeListener.onPageSelected(7)
                        tabStatus = null
                    }
                    else -> this.pageChangeListener.onPageSelected(orderListViewPager.currentItem)
                }
            } ?: this.pageChangeListener.onPageSelected(orderListViewPager.currentItem)
        }
    }

    companion object {
        /**
         * Passes the enum's name so that onCreate or onNewIntent can rebuild it with valueOf.
         */
        fun start(context: Context, status: TabStatus) {
            val intent = Intent(context, OrderListActivity::class.java)
            intent.putExtra("tabStatus", status.name)
            context.startActivity(intent)
        }
    }

}
