/*
 * Lets the user search products by keyword and keeps past searches in a popup under the toolbar.
 * Submitting a non-blank query stores it as the view model's queryKey, asks the view model to
 * refresh, and records it in the history. Picking a history entry goes back through the same
 * submit path. The popup is built inside toolbar.post, so the text listener skips changes until it
 * exists. Clearing the text reopens the popup, and typing closes it.
 */
package com.renneno.jiedan.ui.main.home.productManage.search

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BasePortraitActivity
import com.renneno.jiedan.ui.main.home.productManage.ProductViewModel
import com.renneno.jiedan.ui.popup.HistoryPwWrapper

class ProductManageSearchActivity : BasePortraitActivity() {
  private val viewModel by viewModels<ProductViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_product_manage_search_list)
    val toolbar = findViewById<Toolbar>(R.id.productManageSearchToolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    title = null
    findViewById<SearchView>(R.id.headerSearchView).setOnQueryTextListener(object :
        SearchView.OnQueryTextListener {
      override fun onQueryTextSubmit(query: String?): Boolean {
        // A null or blank query shows a toast and returns false, leaving queryKey and the history
        // untouched.
        if (query.isNullOrBlank()) {
          showToast("请输入搜索内容")
          return false
        }
        viewModel.queryKey = query
        viewModel.refresh(true)
        historyPwWrapper.addHistory(query)
        return true
      }

      override fun onQueryTextChange(newText: String?): Boolean {
        // text restored with the screen comes before the history popup is made
        if (!::historyPwWrapper.isInitialized) return true
        if (newText.isNullOrBlank()) {
          val toolbar = findViewById<Toolbar>(R.id.productManageSearchToolbar)
          historyPwWrapper.show(toolbar)
        } else {
          historyPwWrapper.popupWindow.dismiss()
        }
        return true
      }
    })
    // The screen starts with the swipe-refresh indicator off.
    viewModel._swipeRefresh.value=false

    toolbar.post {
      historyPwWrapper = object :
          HistoryPwWrapper(this, R.layout.popup_history_item_product, {
            findViewById<SearchView>(R.id.headerSearchView).setQuery(
                it,
                true
            )
          }) {
        override fun onCreatePrefKey() = "product_search"

        override fun onCreateSaveNum() = 10

        override fun onCreateLayoutManager(): RecyclerView.LayoutManager {
          return FlexboxLayoutManager(this@ProductManageSearchActivity).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
          }
        }
      }
      val toolbar = findViewById<Toolbar>(R.id.productManageSearchToolbar)
      historyPwWrapper.show(toolbar)
    }

  }

  //1搜索历史.
  private lateinit var historyPwWrapper: HistoryPwWrapper
}
