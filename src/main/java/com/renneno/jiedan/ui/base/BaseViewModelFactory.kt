/*
 * Ignores the requested class and returns whatever the creator lambda builds, cast unchecked to
 * the requested type.
 */
package com.renneno.jiedan.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(private val creator: () -> T) :
    ViewModelProvider.Factory {

    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return creator() as VM
    }
}
