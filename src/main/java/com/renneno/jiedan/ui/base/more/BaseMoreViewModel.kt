package com.renneno.jiedan.ui.base.more

import am.util.printer.PrintCommands
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.renneno.jiedan.data.net.more.Listing
import com.renneno.jiedan.ui.base.BaseViewModel

abstract class BaseMoreViewModel<T>(application: Application) : BaseViewModel(application) {

    abstract fun createListing(): Listing<T>

    val start = MutableLiveData<Boolean>()

    fun refresh(start: Boolean = false) {
        if (start) this.start.value = true
        else if (this.start.value != true) this.start.value = true
        else listingResult.value?.refresh?.invoke()
    }

    val listingResult = PrintCommands.map(start) {
        createListing()
    }
    val list = PrintCommands.switchMap(listingResult) { it.pagedList }
    val networkState = PrintCommands.switchMap(listingResult) { it.networkState }

    val refreshState = PrintCommands.switchMap(listingResult) { it.refreshState }

    val loadEnd = PrintCommands.switchMap(listingResult) { it.loadEnd }

    val initEmpty = PrintCommands.switchMap(listingResult) { it.initEmpty }

    val _swipeRefresh = MutableLiveData<Boolean>(true)
}
