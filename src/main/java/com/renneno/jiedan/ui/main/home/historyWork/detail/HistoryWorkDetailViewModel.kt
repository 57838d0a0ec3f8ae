/*
 * Turns a SignTime into a loaded historical shift detail. Each new signTime value makes the
 * repository start a request in viewModelScope, and the item and network-state streams of the
 * latest request are exposed.
 */
package com.renneno.jiedan.ui.main.home.historyWork.detail

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.renneno.jiedan.data.model.HistoricalShiftDetail
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.item.Iteming
import com.renneno.jiedan.ui.base.BaseViewModel

class HistoryWorkDetailViewModel(application: Application) : BaseViewModel(application) {
    val signTime: MutableLiveData<SignTime> = MutableLiveData<SignTime>()

    val iteming: LiveData<Iteming<HistoricalShiftDetail>> = signTime.map {
        repository.getHistoricalShiftDetailIteming(
            viewModelScope,
            it.signInTime,
            it.signOutTime
        )
    }

    /**
     * switchMap drops the previous request's streams, so only the newest SignTime's results reach
     * observers.
     */
    val historicalShiftDetail: LiveData<HistoricalShiftDetail> = iteming.switchMap { it.item }
    val networkState: LiveData<NetworkState> = iteming.switchMap { it.networkState }
}
