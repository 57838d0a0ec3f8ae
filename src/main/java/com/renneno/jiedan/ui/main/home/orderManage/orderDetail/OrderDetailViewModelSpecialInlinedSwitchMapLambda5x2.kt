package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

import com.renneno.jiedan.constants.TabStatus

class OrderDetailViewModelSpecialInlinedSwitchMapLambda5x2(val switchMap: OrderDetailViewModelSwitchMap5) : Function1<String, String> {
    override fun invoke(t: String): String {
        val viewModel = switchMap.viewModel
        viewModel.newTabStatus = TabStatus.STATUS_1_NEGATIVE
        if (!switchMap.isNewOrder) viewModel.queryOrderItem()
        return t
    }
}
