/*
 * Shows the detail of one return order. start() passes the id as an intent extra, onCreate reads
 * it and binds the view model, and onStart pushes the id into the view model so the detail loads.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import com.renneno.jiedan.R
import com.renneno.jiedan.databinding.ReturnDetailActivityBinding
import com.renneno.jiedan.ui.base.BaseTitleActivity

class ReturnDetailActivity : BaseTitleActivity() {

    /**
     * 0 marks a missing id, because getLongExtra returns this default when the extra is absent.
     */
    private var returnId = 0L

    private lateinit var binding: ReturnDetailActivityBinding

    private val viewModel: ReturnDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        returnId = intent.getLongExtra("returnId", 0L)

        // binding is lateinit and is only assigned in setupMainLayout, so that method must have
        // run before this line or the access throws.
        binding.viewModel = viewModel
    }

    override fun onStart() {
        super.onStart()
        // Every start sets the id again, which reruns the view model's map and requests the detail
        // anew. A missing id loads nothing.
        if (returnId != 0L)
            viewModel.returnId.value = returnId
    }

    override fun setupTitle() = "退货单详情"

    override fun setupMainLayout(parent: ViewGroup): View {
        binding = DataBindingUtil.inflate<ReturnDetailActivityBinding>(
                layoutInflater,
                R.layout.activity_return_detail,
                parent,
                false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    companion object {
        fun start(context: Context, returnId: Long) {
            context.startActivity(Intent(context, ReturnDetailActivity::class.java).putExtra("returnId", returnId))
        }
    }
}
