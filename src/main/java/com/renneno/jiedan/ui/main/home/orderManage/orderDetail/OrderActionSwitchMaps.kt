/*
 * Ten switchMap functions, one per order action, each attached by OrderDetailViewModel to a
 * request LiveData. For each new request it starts the matching repository call in the view
 * model's scope and returns that call's networkState through mapMsg, with a loading text, a
 * success text, and an error lambda that returns its argument unchanged. The success and error
 * lambdas also change view-model state. The receipt and refuse maps set newTabStatus, request
 * printing or a tab jump, and skip re-querying when isNewOrder is true. All the other maps call
 * queryOrderItem after success or failure.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.renneno.jiedan.constants.TabStatus
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.mapMsg

// 订单操作: 操作请求 -> 带提示信息的请求状态

/** 接单 */
class ReceiptSwitchMap(val viewModel: OrderDetailViewModel, val isNewOrder: Boolean) :
    Function<ReceiptReq, LiveData<NetworkState>> {
    /**
     * The fields reach the repository in the order id, dispatchModel, isCall, shopRemark.
     * OrderDetailViewModel builds this request with isCall 0, and with 1 for receipt-and-call.
     */
    override fun apply(req: ReceiptReq) = viewModel.repository
        .orderReceiptIteming(viewModel.viewModelScope, req.id, req.dispatchModel, req.isCall, req.shopRemark)
        .networkState.mapMsg(
            { "接单中..." },
            {
                // On success the target tab becomes STATUS_3. If printing was chosen, the accepted
                // order goes to _printOrderItem instead of a tab jump. The !! relies on
                // onReceiptButtonClick having stored the item in orderItem just before the
                // request.
                viewModel.newTabStatus = TabStatus.STATUS_3
                if (viewModel.isPrint) {
                    viewModel._printOrderItem.value = viewModel.orderItem.value!!
                } else {
                    viewModel._newTabStatusLocation.value = viewModel.newTabStatus
                }
                // The new-order page passes isNewOrder true and skips this re-query.
                if (!isNewOrder) viewModel.queryOrderItem()
                "接单:成功"
            },
            {
                // A failure jumps to the current newTabStatus, which is STATUS_2 unless an earlier
                // success changed it.
                viewModel._newTabStatusLocation.value = viewModel.newTabStatus
                if (!isNewOrder) viewModel.queryOrderItem()
                it
            }
        )
}

/** 接单并呼叫跑腿配送 */
class ReceiptAndCallSwitchMap(val viewModel: OrderDetailViewModel, val isNewOrder: Boolean) :
    Function<ReceiptReq, LiveData<NetworkState>> {
    override fun apply(req: ReceiptReq) = viewModel.repository
        .orderReceiptIteming(viewModel.viewModelScope, req.id, req.dispatchModel, req.isCall, req.shopRemark)
        .networkState.mapMsg(
            { "接单并呼叫跑腿配送中..." },
            {
                viewModel.newTabStatus = TabStatus.STATUS_3
                if (viewModel.isPrint) {
                    viewModel._printOrderItem.value = viewModel.orderItem.value!!
                } else {
                    viewModel._newTabStatusLocation.value = viewModel.newTabStatus
                }
                if (!isNewOrder) viewModel.queryOrderItem()
                "接单并呼叫跑腿配送:成功"
            },
            {
                // Unlike ReceiptSwitchMap, a failure here jumps straight to STATUS_3 instead of
                // reading newTabStatus.
                viewModel._newTabStatusLocation.value = TabStatus.STATUS_3
                if (!isNewOrder) viewModel.queryOrderItem()
                it
            }
        )
}

/** 拒绝接单 */
class RefuseSwitchMap(val viewModel: OrderDetailViewModel, val isNewOrder: Boolean) :
    Function<String, LiveData<NetworkState>> {
    override fun apply(id: String) = viewModel.repository.orderRefuseIteming(viewModel.viewModelScope, id)
        .networkState.mapMsg(
            { "拒绝接单中..." },
            {
                // A successful refusal moves the target to STATUS_1_NEGATIVE and posts the tab
                // jump.
                viewModel.newTabStatus = TabStatus.STATUS_1_NEGATIVE
                viewModel._newTabStatusLocation.value = viewModel.newTabStatus
                if (!isNewOrder) viewModel.queryOrderItem()
                "拒绝接单:成功"
            },
            {
                // On failure the status is still recorded, but no _newTabStatusLocation value is
                // posted.
                viewModel.newTabStatus = TabStatus.STATUS_1_NEGATIVE
                if (!isNewOrder) viewModel.queryOrderItem()
                it
            }
        )
}

/** 拣货 */
class PickingSwitchMap(val viewModel: OrderDetailViewModel) : Function<PickingReq, LiveData<NetworkState>> {
    /**
     * The picking and later maps take no isNewOrder flag, so the order is re-queried after both
     * success and failure.
     */
    override fun apply(req: PickingReq) = viewModel.repository
        .orderPickingIteming(viewModel.viewModelScope, req.id, req.dispatchModel, req.shopRemark)
        .networkState.mapMsg(
            { "拣货中..." },
            {
                viewModel.queryOrderItem()
                "拣货:成功"
            },
            {
                viewModel.queryOrderItem()
                it
            }
        )
}

/** 拣货并呼叫跑腿配送(同拣货接口, 跑腿配送时由后台呼叫跑腿) */
class PickingAndCallSwitchMap(val viewModel: OrderDetailViewModel) : Function<PickingReq, LiveData<NetworkState>> {
    /**
     * This map uses the same repository call and request as PickingSwitchMap; only its texts
     * differ.
     */
    override fun apply(req: PickingReq) = viewModel.repository
        .orderPickingIteming(viewModel.viewModelScope, req.id, req.dispatchModel, req.shopRemark)
        .networkState.mapMsg(
            { "拣货并呼叫跑腿配送中..." },
            {
                viewModel.queryOrderItem()
                "拣货并呼叫跑腿配送:成功"
            },
            {
                viewModel.queryOrderItem()
                it
            }
        )
}

/** 门店自送配送 */
class DeliverySwitchMap(val viewModel: OrderDetailViewModel) : Function<String, LiveData<NetworkState>> {
    /**
     * The delivery, confirm, repeat and mode-switch maps take just the order id string.
     */
    override fun apply(id: String) = viewModel.repository.orderDeliveryIteming(viewModel.viewModelScope, id)
        .networkState.mapMsg(
            { "门店自送出发配送中..." },
            {
                viewModel.queryOrderItem()
                "门店自送出发配送:成功"
            },
            {
                viewModel.queryOrderItem()
                it
            }
        )
}

/** 确认收货 */
class ConfirmReceiptSwitchMap(val viewModel: OrderDetailViewModel) : Function<String, LiveData<NetworkState>> {
    override fun apply(id: String) = viewModel.repository.orderConfirmReceiptIteming(viewModel.viewModelScope, id)
        .networkState.mapMsg(
            { "确认收货中..." },
            {
                viewModel.queryOrderItem()
                "确认收货:成功"
            },
            {
                viewModel.queryOrderItem()
                it
            }
        )
}

/** 跑腿重新发单 */
class RepeatSwitchMap(val viewModel: OrderDetailViewModel) : Function<String, LiveData<NetworkState>> {
    override fun apply(id: String) = viewModel.repository.orderRepeatIteming(viewModel.viewModelScope, id)
        .networkState.mapMsg(
            { "跑腿重新发单中..." },
            {
                viewModel.queryOrderItem()
                "跑腿重新发单:成功"
            },
            {
                viewModel.queryOrderItem()
                it
            }
        )
}

/** 跑腿改门店自送 */
class PtToMdSwitchMap(val viewModel: OrderDetailViewModel) : Function<String, LiveData<NetworkState>> {
    override fun apply(id: String) = viewModel.repository.orderPtToMdIteming(viewModel.viewModelScope, id)
        .networkState.mapMsg(
            { "跑腿改门店自送中..." },
            {
                viewModel.queryOrderItem()
                "跑腿改门店自送:成功"
            },
            {
                viewModel.queryOrderItem()
                it
            }
        )
}

/** 门店自送改跑腿 */
class MdToPtSwitchMap(val viewModel: OrderDetailViewModel) : Function<String, LiveData<NetworkState>> {
    override fun apply(id: String) = viewModel.repository.orderMdToPtIteming(viewModel.viewModelScope, id)
        .networkState.mapMsg(
            { "门店自送改跑腿中..." },
            {
                viewModel.queryOrderItem()
                "门店自送改跑腿:成功"
            },
            {
                viewModel.queryOrderItem()
                it
            }
        )
}
