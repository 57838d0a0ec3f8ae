package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

import com.renneno.jiedan.constants.TabStatus

class OrderDetailViewModelSpecialInlinedSwitchMapLambda4x1(val switchMap: OrderDetailViewModelSwitchMap4) : Function1<String, String> {
    override fun invoke(t: String): String {
        val viewModel = switchMap.viewModel
        viewModel.newTabStatus = TabStatus.STATUS_3
        val mNewTabStatus = viewModel.newTabStatus
        if (viewModel.isPrint) {
            viewModel._printOrderItem.value = viewModel.orderItem.value!!
        } else {
            viewModel._newTabStatusLocation.value = mNewTabStatus
        }
        if (!switchMap.isNewOrder) switchMap.viewModel.queryOrderItem()
        return "接单并呼叫跑腿配送:成功"
    }
}
