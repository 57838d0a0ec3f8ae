package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

import com.renneno.jiedan.constants.TabStatus

class OrderDetailViewModelSpecialInlinedSwitchMapLambda4x2(val switchMap: OrderDetailViewModelSwitchMap4) : Function1<String, String> {
    override fun invoke(t: String): String {
        switchMap.viewModel._newTabStatusLocation.value = TabStatus.STATUS_3
        if (!switchMap.isNewOrder) switchMap.viewModel.queryOrderItem()
        return t
    }
}
