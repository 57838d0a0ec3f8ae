package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

/** 跑腿重新发单 */
object OrderDetailViewModelRepeatNetworkStateClosure1x1 : (String) -> String {
    override fun invoke(requestType: String): String {
        return "跑腿重新发单中..."
    }
}
