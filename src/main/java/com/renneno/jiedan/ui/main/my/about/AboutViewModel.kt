/*
 * Exposes the merchant's information and the state of its load, both taken from one loader that
 * the repository builds when the view model is constructed.
 */
package com.renneno.jiedan.ui.main.my.about

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.renneno.jiedan.data.model.MerchantInfo
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.ui.base.BaseViewModel

class AboutViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Built once per view model and given viewModelScope, whose coroutines end when the view model
     * is cleared.
     */
    private val iteming = repository.getMerchantInfoIteming(viewModelScope)

    val merchantInfo: LiveData<MerchantInfo> = iteming.item
    val networkState: LiveData<NetworkState> = iteming.networkState
}
