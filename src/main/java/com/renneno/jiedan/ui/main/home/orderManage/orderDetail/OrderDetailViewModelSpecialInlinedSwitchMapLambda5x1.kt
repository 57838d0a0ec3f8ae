package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

import com.renneno.jiedan.constants.TabStatus

class OrderDetailViewModelSpecialInlinedSwitchMapLambda5x1(val switchMap: OrderDetailViewModelSwitchMap5) : Function1<String, String> {
    override fun invoke(t: String): String {
        val viewModel = switchMap.viewModel
        viewModel.newTabStatus = TabStatus.STATUS_1_NEGATIVE
        viewModel._newTabStatusLocation.value = viewModel.newTabStatus
        if (!switchMap.isNewOrder) switchMap.viewModel.queryOrderItem()
        return "拒绝接单:成功"
    }
}
