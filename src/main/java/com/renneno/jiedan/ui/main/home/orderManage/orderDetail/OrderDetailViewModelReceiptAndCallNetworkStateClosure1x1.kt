package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

/** 接单并呼叫跑腿配送 */
object OrderDetailViewModelReceiptAndCallNetworkStateClosure1x1 : (String) -> String {
    override fun invoke(requestType: String): String {
        return "接单并呼叫跑腿配送中..."
    }
}
