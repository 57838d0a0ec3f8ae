/*
 * Holds the order id, an optional price range and a name-or-code filter, and builds the
 * repository's order-return product listing from them.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productSearch.more

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.renneno.jiedan.data.model.Product
import com.renneno.jiedan.data.net.more.Listing
import com.renneno.jiedan.ui.base.more.BaseMoreViewModel

class ProductSearchMoreViewModel(application: Application) : BaseMoreViewModel<Product>(application) {

    var orderId: String? = null
    var startPrice: String? = null
    var endPrice: String? = null
    var nameOrCode: String? = null

    /**
     * The fields are read when this is called, so orderId must be set first or the !! throws. Null
     * price and name filters are passed on unchanged.
     */
    override fun createListing(): Listing<Product> {
        return repository.orderReturnProductListing(
                viewModelScope,
                orderId!!,
                startPrice,
                endPrice,
                nameOrCode
        )
    }
}
