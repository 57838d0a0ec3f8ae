package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnList.more

import androidx.fragment.app.viewModels

import com.renneno.jiedan.data.model.ReturnItem
import com.renneno.jiedan.ui.base.more.BaseMoreAdapter
import com.renneno.jiedan.ui.base.more.BaseMoreFragment
import com.renneno.jiedan.ui.base.more.BaseMoreViewModel
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnDetail.ReturnDetailActivity

class ReturnMoreFragment : BaseMoreFragment<ReturnItem>() {

    override val viewModel: BaseMoreViewModel<ReturnItem> by viewModels<ReturnMoreViewModel>()

    override fun onCreateAdapter(): BaseMoreAdapter<ReturnItem> {
        return ReturnMoreAdapter {
            ReturnDetailActivity.start(requireContext(), it.id!!)
        }
    }

    private var hadQuery = false

    override fun isSwipeRefreshEnable() = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
