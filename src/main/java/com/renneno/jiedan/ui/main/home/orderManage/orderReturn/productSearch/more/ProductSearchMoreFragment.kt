/*
 * Shows the product search list for one order. onCreate reads the order id from the arguments, and
 * onViewCreated hands that id to the view model and triggers the first load.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productSearch.more

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.renneno.jiedan.data.model.Product
import com.renneno.jiedan.ui.base.more.BaseMoreFragment

class ProductSearchMoreFragment : BaseMoreFragment<Product>() {

    private var orderId: String? = null

    private val searchViewModel: ProductSearchMoreViewModel by viewModels()

    override fun getViewModel() = searchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = arguments?.getString("orderId")
    }

    override fun onCreateAdapter() = ProductSearchMoreAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreate always runs before this, so orderId has already been read. Each time the view
        // is recreated, the list is refreshed again.
        searchViewModel.apply {
            this.orderId = this@ProductSearchMoreFragment.orderId
            refresh()
        }
    }
}
