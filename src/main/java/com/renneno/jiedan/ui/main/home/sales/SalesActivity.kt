/*
 * Shows the sales overview screen, bound to SalesViewModel through data binding. setupMainLayout
 * inflates the layout and keeps the binding, and onCreate then attaches the view model after
 * super.onCreate. The lateinit binding therefore has to be assigned before that line runs.
 */
package com.renneno.jiedan.ui.main.home.sales

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.renneno.jiedan.R
import com.renneno.jiedan.databinding.SalesActivityBinding
import com.renneno.jiedan.ui.base.BaseTitleActivity

class SalesActivity : BaseTitleActivity() {
  private val viewModel: SalesViewModel by viewModels()

  override fun setupTitle(): String =
      "销售概览"

  override fun setupMainLayout(parent: ViewGroup): View {
    binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_sales, parent, false)
    // With a lifecycle owner set, LiveData expressions in the layout update while the screen is
    // active.
    binding.lifecycleOwner = this
    return binding.root
  }

  private lateinit var binding: SalesActivityBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.viewModel = viewModel
  }

  companion object {
    /**
     * Starts the screen with no extras.
     */
    fun start(context: Context) {
      context.startActivity(Intent(context, SalesActivity::class.java))
    }
  }
}
