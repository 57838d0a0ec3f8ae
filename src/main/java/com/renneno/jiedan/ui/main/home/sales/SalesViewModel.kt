/*
 * Loads sales detail once through the repository and exposes its item and networkState LiveData,
 * which switchMap follows once that single result is emitted.
 */
package com.renneno.jiedan.ui.main.home.sales

import android.app.Application
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renneno.jiedan.ui.base.BaseViewModel

class SalesViewModel(application: Application) : BaseViewModel(application) {
    private val iteming = liveData {
        emit(repository.getSalesDetailIteming(viewModelScope))
    }

    val salesDetail = iteming.switchMap { it.item }
    val networkState = iteming.switchMap { it.networkState }
}
