package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

/** 拣货并呼叫跑腿配送 */
object OrderDetailViewModelPickingAndCallNetworkStateClosure1x1 : (String) -> String {
    override fun invoke(requestType: String): String {
        return "拣货并呼叫跑腿配送中..."
    }
}
