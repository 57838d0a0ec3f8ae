/*
 * Drives the main screen: setting a value on querySignStart, signInStart, signOutStart or
 * _isLogout starts a repository request, and switchMap follows only the newest request's results.
 * Sign-in and sign-out progress messages merge into one networkState, and their later message
 * callbacks re-run querySign so signText refreshes. Because map is lazy, the signText side effects
 * run only while it is observed.
 */
package com.renneno.jiedan.ui.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renneno.jiedan.app.App
import com.renneno.jiedan.constants.SignStatus
import com.renneno.jiedan.data.model.BaseList
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.data.model.SignData
import com.renneno.jiedan.data.model.UserLoginInfo
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.item.Iteming
import com.renneno.jiedan.data.net.mapMsg
import com.renneno.jiedan.ui.base.BaseViewModel
import kotlinx.coroutines.delay

class MainViewModel(application: Application) : BaseViewModel(application) {
    val loginData: LiveData<UserLoginInfo> = repository.getLoginData()
    val querySignStart = MutableLiveData<Unit>()
    val querySignIteming: LiveData<Iteming<SignData>> =
        querySignStart.map {
            repository.querySignIteming(viewModelScope).createIteming()
        }
    /**
     * switchMap detaches the previous request's item source when a new query starts, so a late
     * reply from an older query cannot overwrite newer status.
     */
    private val querySignItem = querySignIteming.switchMap { it.item }
    val signText = querySignItem.map {
        // signState and the shared App signStatus are written here only, so both stay unchanged
        // until signText has an observer and a status arrives.
        signState = it.status
        App.getInstance().signStatus = it.status
        when (it.status) {
            SignStatus.NO_SIGN -> "签到"
            SignStatus.SIGN -> "签退"
            null -> ""
        }
    }

    fun querySign() {
        querySignStart.value = Unit
    }

    /**
     * Null until the first status is mapped by signText.
     */
    var signState: SignStatus? = null

    val signInStart = MutableLiveData<Unit>()
    val signInIteming: LiveData<Iteming<Any>> = signInStart.map {
        repository.signInAndSignOutIteming(1, viewModelScope)
            .createIteming()
    }

    /**
     * The second and third message lambdas also call querySign, so the sign status is fetched
     * again after the request.
     */
    val signInNetworkState = signInIteming.switchMap { it.networkState.mapMsg({ "签到中..." }, { querySign();" 签到成功" }, { querySign();"签到失败,$it" }) }


    val signOutStart = MutableLiveData<Unit>()
    val signOutIteming: LiveData<Iteming<Any>> = signOutStart.map {
        repository.signInAndSignOutIteming(2, viewModelScope)
            .createIteming()
    }
    val signOutNetworkState = signOutIteming.switchMap { it.networkState.mapMsg({ "签退中..." }, { querySign(); "签退成功" }, {querySign(); "签退失败,$it" }) }

    /**
     * Whichever of the two sources emitted last sets the value.
     */
    private val _networkState = MediatorLiveData<NetworkState>().apply {
        addSource(signInNetworkState){
            value=it
        }
        addSource(signOutNetworkState){
            value=it
        }
    }
    val networkState: LiveData<NetworkState> = _networkState


    // Polls the first page of new orders every 10 seconds
    val newOrderIteming: LiveData<Iteming<BaseList<OrderItem>>> = liveData {
        // The delay comes first, so the first page arrives about 10 seconds after observation
        // starts; the loop ends when the liveData block is cancelled.
        while (true){
            delay(10*1000)
            emit(repository.getOrderFirstPageIteming(viewModelScope).createIteming())
        }
    }

    val newOrderList = newOrderIteming.switchMap { it.item }


    val _isLogout = MutableLiveData<Unit>()
    /**
     * Each value set on _isLogout calls deleteUser again and follows its returned LiveData.
     */
    val isLogout = _isLogout.switchMap { repository.deleteUser() }

    // 用户填写是否自动接单调整（true:自动，false:不自动）
    var enableAutoOrder: Boolean = false;
}
