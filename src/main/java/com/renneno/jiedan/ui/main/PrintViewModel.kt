/*
 * Wires print requests to the repository through trigger LiveData: a method or caller posts a
 * value into a "Start" field, and switchMap turns each posted value into a fresh repository call.
 * Order and shift-detail results pass through mapMsg with in-progress, success and failure text.
 * Both results are then merged into one printNetworkState stream, which callers observe for print
 * status; the printer check stays separate in printIsOk.
 */
package com.renneno.jiedan.ui.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renneno.jiedan.data.model.HistoricalShiftDetail
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.mapMsg
import com.renneno.jiedan.ui.base.BaseViewModel

class PrintViewModel(application: Application) : BaseViewModel(application) {

    /** 检查打印机是否连接正常 */
    val printIsOkStart = MutableLiveData<Unit>()
    /**
     * Nothing is checked until printIsOkStart emits and printIsOk is observed; each new trigger
     * makes switchMap drop the previous result source.
     */
    val printIsOk = printIsOkStart.switchMap { repository.checkPrintIsOk() }

    fun printIsOkStart() {
        // MutableLiveData emits every assignment even when the value is unchanged, so each call
        // starts a fresh check.
        printIsOkStart.value = Unit
    }

    /** 打印订单(数据仅为OrderItem) */
    val printOrderItemStart = MediatorLiveData<PrintOrderItemData>()
    val printOrderItem = printOrderItemStart.switchMap {
        repository.printOrderItem(viewModelScope, it.orderItem, it.useSysPrintNum)
    }.mapMsg({ "打印中..." }, { "打印:成功" }, { "打印:失败,$it" })

    fun printOrderItem(orderItem: OrderItem, useSysPrintNum: Boolean, afresh: Boolean = false) {
        // When afresh is true, the order is reloaded by id and printing starts only once a
        // non-null item arrives. The useSysPrintNum flag is kept as given.
        if (afresh) printOrderItemStart.addSource(
            repository.getOrderDetailIteming(viewModelScope, orderItem.id).item
        ) { it?.let { printOrderItemStart.value = PrintOrderItemData(it, useSysPrintNum) } }
        else printOrderItemStart.value = PrintOrderItemData(orderItem, useSysPrintNum)
    }

    /** 打印员工班次详情 */
    val printWorkDetailStart = MutableLiveData<HistoricalShiftDetail>()
    val printWorkDetail = printWorkDetailStart.switchMap {
        repository.printWorkDetail(viewModelScope, it)
    }.mapMsg({ "打印中..." }, { "打印:成功" }, { "打印:失败,$it" })

    /*-------------------------------------------------------*/
    // 打印状态在此归总
    val _printNetworkState: MediatorLiveData<NetworkState> = MediatorLiveData()
    /**
     * Either print pipeline's latest state is forwarded here, so observers see whichever print ran
     * most recently.
     */
    val printNetworkState: LiveData<NetworkState> = _printNetworkState
    init {
        _printNetworkState.addSource(printOrderItem) { _printNetworkState.value = it }
        _printNetworkState.addSource(printWorkDetail) { _printNetworkState.value = it }
    }

}
