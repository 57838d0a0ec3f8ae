package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

/** 接单 */
object OrderDetailViewModelReceiptNetworkStateClosure1x1 : (String) -> String {
    override fun invoke(requestType: String): String {
        return "接单中..."
    }
}
