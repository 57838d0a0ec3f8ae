/*
 * Supplies the message list data: createListing gives the base class the repository's
 * order-notification listing, tied to viewModelScope, which is cancelled when the view model is
 * cleared.
 */
package com.renneno.jiedan.ui.main.home.message.more

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.renneno.jiedan.data.model.Message
import com.renneno.jiedan.data.net.more.Listing
import com.renneno.jiedan.ui.base.more.BaseMoreViewModel

class MessageMoreViewModel(application: Application) : BaseMoreViewModel<Message>(application) {

    override fun createListing(): Listing<Message> {
        return repository.getOrderNotifyListing(viewModelScope)
    }
}
