/*
 * Hosts a product search screen for one order. It reads orderId from the launching Intent and
 * shows a ProductSearchMoreFragment that carries that id. Toolbar queries (a price range and a
 * name or code) go to the fragment's view model, which is then made to refresh. The confirm button
 * leaves the screen through the normal back path, and the layout is bound to the shared
 * ReturnProductData instance.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productSearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.transaction
import com.renneno.jiedan.R
import com.renneno.jiedan.databinding.ProductSearchActivityBinding
import com.renneno.jiedan.ui.base.BasePortraitActivity
import com.renneno.jiedan.ui.custom.ProductSearchToolbarLayout
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.ReturnProductData
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productSearch.more.ProductSearchMoreFragment

class ProductSearchActivity : BasePortraitActivity() {

    lateinit var orderId: String
    lateinit var searchFragment: ProductSearchMoreFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ProductSearchActivityBinding>(this, R.layout.activity_product_search)
        setSupportActionBar(binding.productSearchToolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.confirmButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Shared selection data, created on first use
        val viewModel = ReturnProductData.getInstance()
        ReturnProductData.setInstance(viewModel)
        binding.item = viewModel

        // The `!!` throws a NullPointerException if the screen is launched without the "orderId"
        // extra; start() below always supplies it.
        orderId = intent.getStringExtra("orderId")!!
        searchFragment = ProductSearchMoreFragment().apply { arguments = Bundle().apply { putString("orderId", orderId) } }

        // replace runs on every onCreate, including after recreation, so a new fragment takes the
        // place of any restored one.
        supportFragmentManager.transaction {
            replace(R.id.frameLayout, searchFragment)
        }

        binding.productSearchToolbarLayout.queryClickListener = object : ProductSearchToolbarLayout.OnQueryClickListener {
            override fun onQuery(minPrice: String?, maxPrice: String?, queryText: String?) {
                // All three filter fields are set before refresh(true) so the reload uses them;
                // null values are passed through unchanged.
                searchFragment.getViewModel().apply {
                    startPrice = minPrice
                    endPrice = maxPrice
                    nameOrCode = queryText
                }
                searchFragment.getViewModel().refresh(true)
            }
        }
    }

    companion object {
        /**
         * Puts the "orderId" extra that onCreate requires.
         */
        fun start(context: Context, orderId: String) {
            context.startActivity(Intent(context, ProductSearchActivity::class.java).putExtra("orderId", orderId))
        }
    }
}
