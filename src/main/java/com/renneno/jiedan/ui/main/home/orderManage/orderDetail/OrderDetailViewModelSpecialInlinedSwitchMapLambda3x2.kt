package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

class OrderDetailViewModelSpecialInlinedSwitchMapLambda3x2(val switchMap: OrderDetailViewModelSwitchMap3) : Function1<String, String> {
    override fun invoke(t: String): String {
        val viewModel = switchMap.viewModel
        viewModel._newTabStatusLocation.value = viewModel.newTabStatus
        if (!switchMap.isNewOrder) switchMap.viewModel.queryOrderItem()
        return t
    }
}
