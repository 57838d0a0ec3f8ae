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
    var mDirtyFlags: Long = (-1).toLong()
    val mboundView0: NetworkStateLayout
    val mboundView1: AboutImageView
    val mboundView2: WebView

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (28 == variableId) {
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
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            1 -> return onChangeVIEWMODELMerchantInfo(`object` as LiveData<MerchantInfo?>?, fieldId)
            0 -> return onChangeViewModelNetworkState(`object` as LiveData<NetworkState?>?, fieldId)
        }
        return false
    }

    private fun onChangeVIEWMODELMerchantInfo(VIEWMODELMerchantInfo: LiveData<MerchantInfo?>?, fieldId: Int): Boolean {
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
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var ViewModelMerchantInfoIntroduction: String? = null
        var ViewModelMerchantInfoLogo: String? = null
        val ViewModel: AboutViewModel? = mViewModel
        var NetworkState: NetworkState? = null
        if (dirtyFlags and 0xfL != 0L) {
            if (dirtyFlags and 0xdL != 0L) {
                val ViewModelNetworkState = if (ViewModel != null) ViewModel.networkState else null
                updateLiveDataRegistration(0, ViewModelNetworkState)
                if (ViewModelNetworkState != null) {
                    NetworkState = ViewModelNetworkState.value
                }
            }
            if (dirtyFlags and 0xeL != 0L) {
                val ViewModelMerchantInfoLiveData = if (ViewModel != null) ViewModel.merchantInfo else null
                updateLiveDataRegistration(1, ViewModelMerchantInfoLiveData)
                val ViewModelMerchantInfo: MerchantInfo? = if (ViewModelMerchantInfoLiveData != null) ViewModelMerchantInfoLiveData.value else null
                if (ViewModelMerchantInfo != null) {
                    ViewModelMerchantInfoLogo = ViewModelMerchantInfo.logo
                    ViewModelMerchantInfoIntroduction = ViewModelMerchantInfo.introduction
                }
            }
        }
        if (dirtyFlags and 0xdL != 0L) {
            NetworkStateLayoutBindingAdapter.setNetworkState(mboundView0, NetworkState)
        }
        if (dirtyFlags and 0xeL != 0L) {
            ImageViewBindingAdapter.setImageUrl(mboundView1, ViewModelMerchantInfoLogo)
            val isHtmlString: Boolean = ViewModelMerchantInfoIntroduction.isNullOrBlank()
            if (!isHtmlString && URLUtil.isNetworkUrl(ViewModelMerchantInfoIntroduction)) {
                mboundView2.getSettings().setJavaScriptEnabled(true)
                mboundView2.loadUrl(ViewModelMerchantInfoIntroduction)
            } else if (!isHtmlString) {
                mboundView2.loadDataWithBaseURL(null, ViewModelMerchantInfoIntroduction!!, "text/html", "utf-8", null)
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
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }
}
