/*
 * Keeps three views of an about screen in step with an AboutViewModel: a network-state layout, a
 * logo image and a WebView that shows the merchant introduction. Each change sets a bit in
 * mDirtyFlags and then asks for a rebind. The bits are 0x1 for the network-state LiveData, 0x2 for
 * the merchant-info LiveData, 0x4 for the view model and 0x8 for full invalidation.
 * executeBindings later takes and clears the flags under the lock, re-registers the LiveData
 * observers it needs and pushes only the values whose bits were set.
 */
package com.renneno.jiedan.databinding

import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import androidx.lifecycle.LiveData
import com.renneno.jiedan.BR
import com.renneno.jiedan.binding.ImageViewBindingAdapter
import com.renneno.jiedan.binding.NetworkStateLayoutBindingAdapter
import com.renneno.jiedan.data.model.MerchantInfo
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.ui.custom.AboutImageView
import com.renneno.jiedan.ui.custom.NetworkStateLayout
import com.renneno.jiedan.ui.main.my.about.AboutViewModel

class AboutFragmentBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : AboutFragmentBinding(component, view, 2) {
    /**
     * Starts at -1, but the init block overwrites it with 8, the full-invalidation bit, before any
     * binding runs; every read and write goes through synchronized(this).
     */
    var mDirtyFlags: Long = -1L
    val mboundView0: NetworkStateLayout
    val mboundView1: AboutImageView
    val mboundView2: WebView

    /**
     * mapBindings collects 3 views into os, at indices 0 to 2, which the init block casts in
     * order.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them, leaving only the 0x8 bit; both masks 0xd
            // and 0xe include that bit, so every view is refreshed on the next pass.
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not set.
        if (BR.viewModel == variableId) {
            setViewModel(variable as AboutViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setViewModel(ViewModel: AboutViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            // The view-model bit 0x4 is in both 0xd and 0xe, so a new view model reloads network
            // state and merchant info together.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local ids match the updateLiveDataRegistration slots in executeBindings: 0 is
        // networkState and 1 is merchantInfo.
        when (localFieldId) {
            1 -> return onChangeViewModelMerchantInfo(`object` as LiveData<MerchantInfo?>?, fieldId)
            0 -> return onChangeViewModelNetworkState(`object` as LiveData<NetworkState?>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelMerchantInfo(ViewModelMerchantInfo: LiveData<MerchantInfo?>?, fieldId: Int): Boolean {
        // Only a whole-object change (BR._all) marks the merchant bit; any other field id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelNetworkState(ViewModelNetworkState: LiveData<NetworkState?>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // The flags are copied and then zeroed under the lock, so a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelMerchantInfoIntroduction: String? = null
        var viewModelMerchantInfoLogo: String? = null
        val viewModel: AboutViewModel? = mViewModel
        var viewModelNetworkStateValue: NetworkState? = null
        if (dirtyFlags and 0xfL != 0L) {
            if (dirtyFlags and 0xdL != 0L) {
                val viewModelNetworkState = if (viewModel != null) viewModel.networkState else null
                // Registering again on every pass moves the observer to the current view model's
                // LiveData; with a null view model, null is registered and the layout is given a
                // null state.
                updateLiveDataRegistration(0, viewModelNetworkState)
                if (viewModelNetworkState != null) {
                    viewModelNetworkStateValue = viewModelNetworkState.value
                }
            }
            if (dirtyFlags and 0xeL != 0L) {
                val viewModelMerchantInfoLiveData = if (viewModel != null) viewModel.merchantInfo else null
                updateLiveDataRegistration(1, viewModelMerchantInfoLiveData)
                val viewModelMerchantInfo: MerchantInfo? = if (viewModelMerchantInfoLiveData != null) viewModelMerchantInfoLiveData.value else null
                // With no MerchantInfo, logo and introduction stay null, so the image gets a null
                // URL and the WebView keeps whatever it showed before.
                if (viewModelMerchantInfo != null) {
                    viewModelMerchantInfoLogo = viewModelMerchantInfo.logo
                    viewModelMerchantInfoIntroduction = viewModelMerchantInfo.introduction
                }
            }
        }
        if (dirtyFlags and 0xdL != 0L) {
            NetworkStateLayoutBindingAdapter.setNetworkState(mboundView0, viewModelNetworkStateValue)
        }
        if (dirtyFlags and 0xeL != 0L) {
            ImageViewBindingAdapter.setImageUrl(mboundView1, viewModelMerchantInfoLogo)
            val isIntroductionBlank: Boolean = viewModelMerchantInfoIntroduction.isNullOrBlank()
            if (!isIntroductionBlank && URLUtil.isNetworkUrl(viewModelMerchantInfoIntroduction)) {
                mboundView2.getSettings().setJavaScriptEnabled(true)
                mboundView2.loadUrl(viewModelMerchantInfoIntroduction)
            } else if (!isIntroductionBlank) {
                mboundView2.loadDataWithBaseURL(null, viewModelMerchantInfoIntroduction!!, "text/html", "utf-8", null)
            }
        }
    }

    init {
        mboundView0 = os[0] as NetworkStateLayout
        mboundView0.setTag(null)
        mboundView1 = os[1] as AboutImageView
        mboundView1.setTag(null)
        mboundView2 = os[2] as WebView
        mboundView2.setTag(null)
        // Tagging the root with this binding lets the data binding library find the binding from
        // the view later.
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // Starts with only the full-invalidation bit, so the first executeBindings fills all
            // three views.
            mDirtyFlags = 8L
        }
        requestRebind()
    }
}
