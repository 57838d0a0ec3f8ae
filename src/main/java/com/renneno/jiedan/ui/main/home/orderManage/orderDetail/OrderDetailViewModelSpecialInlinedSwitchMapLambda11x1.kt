package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

class OrderDetailViewModelSpecialInlinedSwitchMapLambda11x1(val switchMap: OrderDetailViewModelSwitchMap11) : Function1<String, String> {
    override fun invoke(t: String): String {
        switchMap.viewModel.queryOrderItem()
        return "跑腿改门店自送:成功"
    }
}
