package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

class OrderDetailViewModelSpecialInlinedSwitchMapLambda8x2(val switchMap: OrderDetailViewModelSwitchMap8) : Function1<String, String> {
    override fun invoke(t: String): String {
        switchMap.viewModel.queryOrderItem()
        return t
    }
}
