package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

/** 跑腿改门店自送 */
object OrderDetailViewModelPtToMdNetworkStateClosure1x1 : (String) -> String {
    override fun invoke(requestType: String): String {
        return "跑腿改门店自送中..."
    }
}
