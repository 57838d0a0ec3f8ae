// Stands in for the Kotlin Android Extensions' generated accessors of fragment_base_more.xml.
package kotlinx.android.synthetic.main.fragment_base_more

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renneno.jiedan.R

val Fragment.more_recycler: RecyclerView
    get() = requireView().findViewById(R.id.more_recycler)

val Fragment.more_swipe_refresh: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.more_swipe_refresh)
