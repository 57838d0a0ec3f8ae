// Stands in for the Kotlin Android Extensions' generated accessors of activity_order_list.xml.
package kotlinx.android.synthetic.main.activity_order_list

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.renneno.jiedan.R
import com.renneno.jiedan.ui.custom.BackTitleToolbar

/**
 * Looked up on each read with no caching, so the activity's content view must already be set.
 */
val Activity.orderListBackTitleToolbar: BackTitleToolbar
    get() = findViewById(R.id.orderListBackTitleToolbar)

val Activity.orderListTabLayout: TabLayout
    get() = findViewById(R.id.orderListTabLayout)

/**
 * OrderJobsTest reads this pager's adapter as a SimpleFragmentPagerAdapter to reach one tab's
 * fragment.
 */
val Activity.orderListViewPager: ViewPager
    get() = findViewById(R.id.orderListViewPager)
