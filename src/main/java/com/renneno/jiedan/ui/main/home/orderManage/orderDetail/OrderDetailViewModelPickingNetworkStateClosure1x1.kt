package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

/** 拣货 */
object OrderDetailViewModelPickingNetworkStateClosure1x1 : (String) -> String {
    override fun invoke(requestType: String): String {
        return "拣货中..."
    }
}
