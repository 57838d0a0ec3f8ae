package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.mapMsg

// 订单操作: 操作请求 -> 带提示信息的请求状态

/** 接单 */
class OrderDetailViewModelSwitchMap3(val viewModel: OrderDetailViewModel, val isNewOrder: Boolean) :
    Function<ReceiptReq, LiveData<NetworkState>> {
    override fun apply(req: ReceiptReq) = viewModel.repository
        .orderReceiptIteming(viewModel.viewModelScope, req.id, req.dispatchModel, req.isCall, req.shopRemark)
        .networkState.mapMsg(
            OrderDetailViewModelReceiptNetworkStateClosure1x1,
            OrderDetailViewModelSpecialInlinedSwitchMapLambda3x1(this),
            OrderDetailViewModelSpecialInlinedSwitchMapLambda3x2(this)
        )
}

/** 接单并呼叫跑腿配送 */
class OrderDetailViewModelSwitchMap4(val viewModel: OrderDetailViewModel, val isNewOrder: Boolean) :
    Function<ReceiptReq, LiveData<NetworkState>> {
    override fun apply(req: ReceiptReq) = viewModel.repository
        .orderReceiptIteming(viewModel.viewModelScope, req.id, req.dispatchModel, req.isCall, req.shopRemark)
        .networkState.mapMsg(
            OrderDetailViewModelReceiptAndCallNetworkStateClosure1x1,
            OrderDetailViewModelSpecialInlinedSwitchMapLambda4x1(this),
            OrderDetailViewModelSpecialInlinedSwitchMapLambda4x2(this)
        )
}

/** 拒绝接单 */
class OrderDetailViewModelSwitchMap5(val viewModel: OrderDetailViewModel, val isNewOrder: Boolean) :
    Function<String, LiveData<NetworkState>> {
    override fun apply(id: String) = viewModel.repository.orderRefuseIteming(viewModel.viewModelScope, id)
        .networkState.mapMsg(
            OrderDetailViewModelRefuseNetworkStateClosure1x1,
            OrderDetailViewModelSpecialInlinedSwitchMapLambda5x1(this),
            OrderDetailViewModelSpecialInlinedSwitchMapLambda5x2(this)
        )
}

/** 拣货 */
class OrderDetailViewModelSwitchMap6(val viewModel: OrderDetailViewModel) : Function<PickingReq, LiveData<NetworkState>> {
    override fun apply(req: PickingReq) = viewModel.repository
        .orderPickingIteming(viewModel.viewModelScope, req.id, req.dispatchModel, req.shopRemark)
        .networkState.mapMsg(
            OrderDetailViewModelPickingNetworkStateClosure1x1,
            OrderDetailViewModelSpecialInlinedSwitchMapLambda6x1(this),
            OrderDetailViewModelSpecialInlinedSwitchMapLambda6x2(this)
        )
}

/** 拣货并呼叫跑腿配送(同拣货接口, 跑腿配送时由后台呼叫跑腿) */
class OrderDetailViewModelSwitchMap7(val viewModel: OrderDetailViewModel) : Function<PickingReq, LiveData<NetworkState>> {
    override fun apply(req: PickingReq) = viewModel.repository
        .orderPickingIteming(viewModel.viewModelScope, req.id, req.dispatchModel, req.shopRemark)
        .networkState.mapMsg(
            OrderDetailViewModelPickingAndCallNetworkStateClosure1x1,
            OrderDetailViewModelSpecialInlinedSwitchMapLambda7x1(this),
            OrderDetailViewModelSpecialInlinedSwitchMapLambda7x2(this)
        )
}

/** 门店自送配送 */
class OrderDetailViewModelSwitchMap8(val viewModel: OrderDetailViewModel) : Function<String, LiveData<NetworkState>> {
    override fun apply(id: String) = viewModel.repository.orderDeliveryIteming(viewModel.viewModelScope, id)
        .networkState.mapMsg(
            OrderDetailViewModelDeliveryNetworkStateClosure1x1,
            OrderDetailViewModelSpecialInlinedSwitchMapLambda8x1(this),
            OrderDetailViewModelSpecialInlinedSwitchMapLambda8x2(this)
        )
}

/** 确认收货 */
class OrderDetailViewModelSwitchMap9(val viewModel: OrderDetailViewModel) : Function<String, LiveData<NetworkState>> {
    override fun apply(id: String) = viewModel.repository.orderConfirmReceiptIteming(viewModel.viewModelScope, id)
        .networkState.mapMsg(
            OrderDetailViewModelConfirmReceiptNetworkStateClosure1x1,
            OrderDetailViewModelSpecialInlinedSwitchMapLambda9x1(this),
            OrderDetailViewModelSpecialInlinedSwitchMapLambda9x2(this)
        )
}

/** 跑腿重新发单 */
class OrderDetailViewModelSwitchMap10(val viewModel: OrderDetailViewModel) : Function<String, LiveData<NetworkState>> {
    override fun apply(id: String) = viewModel.repository.orderRepeatIteming(viewModel.viewModelScope, id)
        .networkState.mapMsg(
            OrderDetailViewModelRepeatNetworkStateClosure1x1,
            OrderDetailViewModelSpecialInlinedSwitchMapLambda10x1(this),
            OrderDetailViewModelSpecialInlinedSwitchMapLambda10x2(this)
        )
}

/** 跑腿改门店自送 */
class OrderDetailViewModelSwitchMap11(val viewModel: OrderDetailViewModel) : Function<String, LiveData<NetworkState>> {
    override fun apply(id: String) = viewModel.repository.orderPtToMdIteming(viewModel.viewModelScope, id)
        .networkState.mapMsg(
            OrderDetailViewModelPtToMdNetworkStateClosure1x1,
            OrderDetailViewModelSpecialInlinedSwitchMapLambda11x1(this),
            OrderDetailViewModelSpecialInlinedSwitchMapLambda11x2(this)
        )
}

/** 门店自送改跑腿 */
class OrderDetailViewModelSwitchMap12(val viewModel: OrderDetailViewModel) : Function<String, LiveData<NetworkState>> {
    override fun apply(id: String) = viewModel.repository.orderMdToPtIteming(viewModel.viewModelScope, id)
        .networkState.mapMsg(
            OrderDetailViewModelMdToPtNetworkStateClosure1x1,
            OrderDetailViewModelSpecialInlinedSwitchMapLambda12x1(this),
            OrderDetailViewModelSpecialInlinedSwitchMapLambda12x2(this)
        )
}
