/*
 * Holds one order's detail and all actions on it. Setting orderId maps it to a repository request
 * whose item and networkState are exposed through switchMap, so posting the id again reloads. Each
 * action is a MutableLiveData of requests switch-mapped by a class from OrderActionSwitchMaps.
 * Every result stream feeds _networkState, so the UI observes a single state for all actions. The
 * switch maps write back newTabStatus, isPrint, _printOrderItem and _newTabStatusLocation, which
 * is why those are public and mutable.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.renneno.jiedan.constants.TabStatus
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.ui.base.BaseViewModel

/**
 * 订单详情与订单操作. isNewOrder: 新订单页使用, 操作成功后不重新查询订单
 */
class OrderDetailViewModel(application: Application, isNewOrder: Boolean) : BaseViewModel(application) {

    /** 订单详情 */
    val orderId = MutableLiveData<String>()
    /**
     * Each orderId emission creates a new repository request, and both switchMaps below follow the
     * latest one.
     */
    private val orderItemIteming = Transformations.map(orderId) {
        repository.getOrderDetailIteming(viewModelScope, it)
    }
    /**
     * A MediatorLiveData lets the click handlers set the item directly while loaded items keep
     * flowing in from the source.
     */
    private val _orderItem = MediatorLiveData<OrderItem>().apply {
        addSource(Transformations.switchMap(orderItemIteming) { it.item }) { value = it }
    }
    val orderItem: LiveData<OrderItem> = _orderItem
    val orderItemNetworkState: LiveData<NetworkState> = Transformations.switchMap(orderItemIteming) { it.networkState }

    fun queryOrderItem() {
        // Re-posting the current id makes the map run again and fetch afresh; nothing happens
        // while orderId is unset.
        orderId.value?.let { orderId.value = it }
    }

    /** 新订单(待接单第一页) */
    val newOrderList by lazy { repository.getOrderFirstPageIteming(viewModelScope).createIteming() }

    /**
     * The default STATUS_2 is used by ReceiptSwitchMap's failure jump until a success changes it.
     */
    var newTabStatus = TabStatus.STATUS_2
    var isPrint = false
    val _printOrderItem = MutableLiveData<OrderItem>()
    val printOrderItem: LiveData<OrderItem> = _printOrderItem
    val _newTabStatusLocation = MutableLiveData<TabStatus>()
    val newTabStatusLocation: LiveData<TabStatus> = _newTabStatusLocation

    /** 订单操作 */
    val receiptStart = MutableLiveData<ReceiptReq>()
    val receiptAndCallStart = MutableLiveData<ReceiptReq>()
    val refuseStart = MutableLiveData<String>()
    val pickingStart = MutableLiveData<PickingReq>()
    val pickingAndCallStart = MutableLiveData<PickingReq>()
    val deliveryStart = MutableLiveData<String>()
    val confirmReceiptStart = MutableLiveData<String>()
    val repeatStart = MutableLiveData<String>()
    val ptToMdStart = MutableLiveData<String>()
    val mdToPtStart = MutableLiveData<String>()

    // 操作状态在此归总
    val _networkState = MediatorLiveData<NetworkState>()
    val networkState: LiveData<NetworkState> = _networkState

    /**
     * The switch maps are reached only through _networkState's sources, so a start value is acted
     * on while networkState has an active observer.
     */
    init {
        listOf(
            Transformations.switchMap(receiptStart, ReceiptSwitchMap(this, isNewOrder)),
            Transformations.switchMap(receiptAndCallStart, ReceiptAndCallSwitchMap(this, isNewOrder)),
            Transformations.switchMap(refuseStart, RefuseSwitchMap(this, isNewOrder)),
            Transformations.switchMap(pickingStart, PickingSwitchMap(this)),
            Transformations.switchMap(pickingAndCallStart, PickingAndCallSwitchMap(this)),
            Transformations.switchMap(deliveryStart, DeliverySwitchMap(this)),
            Transformations.switchMap(confirmReceiptStart, ConfirmReceiptSwitchMap(this)),
            Transformations.switchMap(repeatStart, RepeatSwitchMap(this)),
            Transformations.switchMap(ptToMdStart, PtToMdSwitchMap(this)),
            Transformations.switchMap(mdToPtStart, MdToPtSwitchMap(this))
        ).forEach { state -> _networkState.addSource(state) { _networkState.value = it } }
    }

    // 接单(打印用的订单即所接的订单)
    fun onReceiptButtonClick(item: OrderItem, print: Boolean) {
        isPrint = print
        _orderItem.value = item
        // isCall is 0 here and 1 in receipt-and-call. _orderItem is set first so the print path in
        // the switch map finds this item.
        receiptStart.value = ReceiptReq(item.id, item.dispatchMode!!.modeCode, 0, item.myShopRemark)
    }

    fun onReceiptAndCallButtonClick(item: OrderItem, print: Boolean) {
        isPrint = print
        _orderItem.value = item
        receiptAndCallStart.value = ReceiptReq(item.id, item.dispatchMode!!.modeCode, 1, item.myShopRemark)
    }
}
