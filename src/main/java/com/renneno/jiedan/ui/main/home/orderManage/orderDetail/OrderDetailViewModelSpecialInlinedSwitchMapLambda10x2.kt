package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

class OrderDetailViewModelSpecialInlinedSwitchMapLambda10x2(val switchMap: OrderDetailViewModelSwitchMap10) : Function1<String, String> {
    override fun invoke(t: String): String {
        switchMap.viewModel.queryOrderItem()
        return t
    }
}
