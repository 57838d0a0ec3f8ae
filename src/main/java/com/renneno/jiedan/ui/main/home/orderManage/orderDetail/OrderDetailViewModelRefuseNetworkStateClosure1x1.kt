package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

/** 拒绝接单 */
object OrderDetailViewModelRefuseNetworkStateClosure1x1 : (String) -> String {
    override fun invoke(requestType: String): String {
        return "拒绝接单中..."
    }
}
