/*
 * Holds the merchant screen's state. A number posted to merchantNum starts a repository lookup,
 * and merchantItem and merchantNetworkState follow the result and progress of the latest lookup.
 * The activity stores the validated result in apkDataValue, drives _showConfirm and _startLogin,
 * and calls useMerchant to persist the choice.
 */
package com.renneno.jiedan.ui.merchant

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renneno.jiedan.data.model.ApkData
import com.renneno.jiedan.data.setServerUrl
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.mapMsg
import com.renneno.jiedan.data.net.item.Iteming
import com.renneno.jiedan.ui.base.BaseViewModel

class MerchantViewModel(app: Application) : BaseViewModel(app) {
    val currentMerchantNum = repository.currentMerchantNum

    val merchantNum = MutableLiveData<String>()
    var merchantNumValue : String? = null
    @Suppress("DEPRECATION")
    private val merchantIteming : LiveData<Iteming<ApkData>> = merchantNum.map {
        repository.getAppInfoIteming(viewModelScope, it)
    }
    val merchantItem = merchantIteming.switchMap { it.item }
    val merchantNetworkState : LiveData<NetworkState> = merchantIteming.switchMap { it.networkState.mapMsg { "查询商家号..." } }
    var apkDataValue : ApkData? = null
    val _showConfirm = MutableLiveData<String>()
    val _startLogin = MutableLiveData<Boolean>()

    // Stores the chosen merchant and its project configuration
    fun useMerchant(merchantNumValue: String,apkData: ApkData){
        // The !! assertions throw if any of these configuration fields is null, so callers must
        // pass an ApkData already checked the way the activity does.
        repository.run {
            setMerchantNum(merchantNumValue)
            setAppNameIdNum(apkData.project?.appNameId)
            setServerUrl(apkData.project?.params?.serverUrl!!)
            setBrand(apkData.project!!.params!!.brand!!)
            setAppKey(apkData.project.params.appKey!!)
            setAppSecret(apkData.project.params.appSecret!!)
        }
    }

    val userIsAgree = MutableLiveData<Boolean>().apply {
        value = repository.isAgree()
    }
}
