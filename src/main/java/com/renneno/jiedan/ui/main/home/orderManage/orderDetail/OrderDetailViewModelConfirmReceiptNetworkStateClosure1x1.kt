package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

/** 确认收货 */
object OrderDetailViewModelConfirmReceiptNetworkStateClosure1x1 : (String) -> String {
    override fun invoke(requestType: String): String {
        return "确认收货中..."
    }
}
