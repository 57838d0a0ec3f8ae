/*
 * Exposes two request pipelines as LiveData: setting orderId starts an order-detail load, and
 * posting a returnedDto starts a return or exchange request. Each request's result holder is then
 * split through switchMap into its item and its network state.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productDetail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.renneno.jiedan.data.model.ReturnedDto
import com.renneno.jiedan.data.net.mapMsg
import com.renneno.jiedan.ui.base.BaseViewModel

class ProductDetailViewModel(application: Application) : BaseViewModel(application) {
    val orderId = MutableLiveData<String>()
    /**
     * map runs again for each new orderId value, so every change issues a new repository call, and
     * the switchMaps below follow only the latest holder.
     */
    val orderDetailIteming = Transformations.map(orderId) { repository.getOrderDetailIteming(viewModelScope, it) }
    val orderDetailItem = Transformations.switchMap(orderDetailIteming) { it.item }
    val orderDetailNetworkState = Transformations.switchMap(orderDetailIteming) { it.networkState }

    lateinit var id: String
    val returnedDto = MutableLiveData<ReturnedDto>()
    val returnedIteming = Transformations.map(returnedDto) {
        // 退换货单
        repository.ordersReturnedIteming(viewModelScope, it)
    }
    val returnedItem = Transformations.switchMap(returnedIteming) { it.item }
    /**
     * mapMsg gets three text builders: an in-progress text, a success text, and a failure text
     * that appends the lambda's argument after "操作失败,".
     */
    val returnedNetworkState = Transformations.switchMap(returnedIteming) {
        it.networkState.mapMsg({ "退换货中..." }, { "操作成功" }, { "操作失败," + it })
    }
}
