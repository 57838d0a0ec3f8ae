/*
 * Carries one nullable Boolean for the agreement dialog: true closes the dialog, false exits, and
 * null is ignored.
 */
package com.renneno.jiedan.ui.userAgree

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.renneno.jiedan.ui.base.BaseViewModel

class UserAgreeViewModel(application: Application) : BaseViewModel(application) {
    val _closeUserAgree = MutableLiveData<Boolean?>()
    /**
     * The same object as _closeUserAgree, exposed read-only for observing.
     */
    val closeUserAgree: LiveData<Boolean?> = _closeUserAgree

}
