package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

class OrderDetailViewModelSpecialInlinedSwitchMapLambda9x1(val switchMap: OrderDetailViewModelSwitchMap9) : Function1<String, String> {
    override fun invoke(t: String): String {
        switchMap.viewModel.queryOrderItem()
        return "确认收货:成功"
    }
}
