/*
 * Hosts a swipe-to-refresh RecyclerView whose content comes from a subclass's BaseMoreViewModel
 * and BaseMoreAdapter. In onViewCreated it builds the adapter, then observes the model's paged
 * list, footer network state, end and empty prompts, and refresh state for the view's lifetime. A
 * swipe calls refresh on the model, and a refresh entering LOADING empties the list and jumps to
 * the top.
 */
package com.renneno.jiedan.ui.base.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.renneno.jiedan.R
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.Status
import com.renneno.jiedan.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_base_more.*

abstract class BaseMoreFragment<T> : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_base_more, container, false)

    abstract fun getViewModel(): BaseMoreViewModel<T>

    open fun onListDataChanged(list: List<T>?) {}
    open fun isSwipeRefreshEnable() = false

    lateinit var adapter: BaseMoreAdapter<T>
    var firstLoad = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = onCreateAdapter()
        // Set before any footer holder exists, since the adapter hands this callback to each
        // footer at creation; it retries through whichever listing the model holds at that moment.
        adapter.retryCallback = { getViewModel().listingResult.value?.retry?.invoke() }
        more_recycler.adapter = adapter

        getViewModel().list.observe(
            viewLifecycleOwner,
            Observer {
                adapter.submitList(it)
                onListDataChanged(adapter.currentList)
                // Only the first delivered list scrolls to the top; later lists keep the user's
                // position.
                if (firstLoad) {
                    firstLoad = false
                    more_recycler.scrollToPosition(0)
                }
            }
        )

        getViewModel().networkState.observe(
            viewLifecycleOwner,
            Observer {
                adapter.setNetworkState(it)
            }
        )

        getViewModel().loadEnd.observe(
            viewLifecycleOwner, PromptVisibilityObserver(0, this)
        )
        getViewModel().initEmpty.observe(
            viewLifecycleOwner, PromptVisibilityObserver(1, this)
        )

        val isSwipeRefreshEnable = isSwipeRefreshEnable()
        more_swipe_refresh.isEnabled =
            isSwipeRefreshEnable
        // When the subclass disables swipe refresh, the model's _swipeRefresh, which starts true,
        // decides the enabled flag from then on.
        if (!isSwipeRefreshEnable) {
            getViewModel()._swipeRefresh.observe(viewLifecycleOwner, Observer {
                more_swipe_refresh.isEnabled = it
            })
        }

        more_swipe_refresh.setOnRefreshListener {
            getViewModel().refresh()
        }
        getViewModel().refreshState.observe(viewLifecycleOwner, Observer {
            more_swipe_refresh.isRefreshing =
                it == NetworkState(Status.LOADING, null)
            if (it.status == Status.LOADING) {
                adapter.submitList(null)
                more_recycler.scrollToPosition(0)
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun onCreateAdapter(): BaseMoreAdapter<T>

}
