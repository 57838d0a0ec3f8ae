package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

/** 门店自送配送 */
object OrderDetailViewModelDeliveryNetworkStateClosure1x1 : (String) -> String {
    override fun invoke(requestType: String): String {
        return "门店自送出发配送中..."
    }
}
