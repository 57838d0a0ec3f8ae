/*
 * Turns a return id into a repository request and exposes that request's item and network state.
 * Each new id value creates a new request, and both outputs switch over to that request's
 * LiveData.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnDetail

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.renneno.jiedan.ui.base.BaseViewModel

class ReturnDetailViewModel(application: Application) : BaseViewModel(application) {

    val returnId = MutableLiveData<Long>()

    private val returnDetailIteming = returnId.map {
        repository.orderReturnDetailIteming(
            viewModelScope,
            it
        )
    }

    val returnDetailItem = returnDetailIteming.switchMap {
        it.item
    }

    val returnDetailNetworkState = returnDetailIteming.switchMap {
        it.networkState
    }
}
