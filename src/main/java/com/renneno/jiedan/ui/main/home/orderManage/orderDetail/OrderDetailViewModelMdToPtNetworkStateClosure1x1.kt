package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

/** 门店自送改跑腿 */
object OrderDetailViewModelMdToPtNetworkStateClosure1x1 : (String) -> String {
    override fun invoke(requestType: String): String {
        return "门店自送改跑腿中..."
    }
}
