/*
 * Shows the return list through the base "more" fragment. It supplies ReturnMoreViewModel and an
 * adapter whose row taps open ReturnDetailActivity for the tapped item's id, and it turns
 * swipe-to-refresh on.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnList.more

import androidx.fragment.app.viewModels

import com.renneno.jiedan.data.model.ReturnItem
import com.renneno.jiedan.ui.base.more.BaseMoreAdapter
import com.renneno.jiedan.ui.base.more.BaseMoreFragment
import com.renneno.jiedan.ui.base.more.BaseMoreViewModel
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnDetail.ReturnDetailActivity

class ReturnMoreFragment : BaseMoreFragment<ReturnItem>() {

    // OrderListActivity reads it as a property; the base class reads it through getViewModel()
    @get:JvmName("returnViewModel")
    val viewModel: BaseMoreViewModel<ReturnItem> by viewModels<ReturnMoreViewModel>()

    /**
     * Returns the same lazily created view model that the property exposes, so both ways of
     * reading it share one instance scoped to this fragment.
     */
    override fun getViewModel() = viewModel

    override fun onCreateAdapter(): BaseMoreAdapter<ReturnItem> {
        return ReturnMoreAdapter {
            // The tapped item must have an id; a null id throws here instead of opening the detail
            // screen.
            ReturnDetailActivity.start(requireContext(), it.id!!)
        }
    }

    var hadQuery = false

    override fun isSwipeRefreshEnable() = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
