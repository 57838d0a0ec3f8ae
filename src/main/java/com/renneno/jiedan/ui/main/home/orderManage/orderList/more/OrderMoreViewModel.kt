/*
 * Supplies the paged order listing for the list screen, built from the current tab status and
 * optional search query.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderList.more

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.renneno.jiedan.constants.TabStatus
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.data.net.more.Listing
import com.renneno.jiedan.ui.base.more.BaseMoreViewModel

class OrderMoreViewModel(
    application: Application
) : BaseMoreViewModel<OrderItem>(
    application
) {

    /**
     * Starts at STATUS_2, and the fragment overwrites it before each query-driven refresh.
     */
    var status: TabStatus =
        TabStatus.STATUS_2

    var query: String? = null

    /**
     * Reads status and query when the listing is built, so later changes only apply on the next
     * refresh.
     */
    override fun createListing(): Listing<OrderItem> {
        return repository.getOrderListing(
            scope = viewModelScope,
            status = status.statusCode,
            query = query
        )
    }


}
