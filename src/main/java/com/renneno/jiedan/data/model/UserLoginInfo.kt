/*
 * Holds login session data as fixed constructor values; only realName can change, and data binding
 * observes it.
 */
package com.renneno.jiedan.data.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.renneno.jiedan.BR

data class UserLoginInfo(
    val token: String?,
    val merchantId: String?,
    val merchantName: String?,
    val brandName: String?,
    val shopId: String?,
    val shopName: String?,
    val sysPrintNum: String?,
    val baseUrl: String?,
    val avatar: String?,
    val staffNo: String?
): BaseObservable() {
    /**
     * Declared in the body, so the generated equals, hashCode and toString ignore it.
     */
    @Bindable
    var realName: String? = null
        set(value) {
            field = value
            // Without this call, bound views keep showing the old realName.
            notifyPropertyChanged(BR.realName)
        }
}
