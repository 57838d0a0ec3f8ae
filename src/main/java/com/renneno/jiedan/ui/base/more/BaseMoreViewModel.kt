/*
 * Turns the start trigger into a Listing from createListing and exposes that listing's paged list
 * and states as LiveData, switching all of them to a new listing whenever start is set again.
 */
package com.renneno.jiedan.ui.base.more

import androidx.lifecycle.Transformations
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.renneno.jiedan.data.net.more.Listing
import com.renneno.jiedan.ui.base.BaseViewModel

abstract class BaseMoreViewModel<T>(application: Application) : BaseViewModel(application) {

    abstract fun createListing(): Listing<T>

    val start = MutableLiveData<Boolean>()

    /**
     * Sets start on the first call or when start is passed, which makes a fresh listing; otherwise
     * it asks the current listing to refresh itself.
     */
    fun refresh(start: Boolean = false) {
        if (start) this.start.value = true
        else if (this.start.value != true) this.start.value = true
        else listingResult.value?.refresh?.invoke()
    }

    val listingResult = Transformations.map(start) {
        createListing()
    }
    val list = Transformations.switchMap(listingResult) { it.pagedList }
    val networkState = Transformations.switchMap(listingResult) { it.networkState }

    val refreshState = Transformations.switchMap(listingResult) { it.refreshState }

    val loadEnd = Transformations.switchMap(listingResult) { it.loadEnd }

    val initEmpty = Transformations.switchMap(listingResult) { it.initEmpty }

    val _swipeRefresh = MutableLiveData<Boolean>(true)
}
