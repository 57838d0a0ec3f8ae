/*
 * Supplies the paged data for the return list. The base view model calls createListing, which asks
 * the repository for the return listing bound to viewModelScope, so coroutines launched in that
 * scope stop when the view model is cleared.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnList.more

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.renneno.jiedan.data.model.ReturnItem
import com.renneno.jiedan.data.net.more.Listing
import com.renneno.jiedan.ui.base.more.BaseMoreViewModel

class ReturnMoreViewModel(application: Application) : BaseMoreViewModel<ReturnItem>(application) {
    override fun createListing(): Listing<ReturnItem> {
        return repository.orderReturnListing(viewModelScope)
    }
}
