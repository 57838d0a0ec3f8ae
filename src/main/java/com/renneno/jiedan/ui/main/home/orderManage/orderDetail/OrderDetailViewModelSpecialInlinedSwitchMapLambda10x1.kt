package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

class OrderDetailViewModelSpecialInlinedSwitchMapLambda10x1(val switchMap: OrderDetailViewModelSwitchMap10) : Function1<String, String> {
    override fun invoke(t: String): String {
        switchMap.viewModel.queryOrderItem()
        return "跑腿重新发单:成功"
    }
}
