/*
 * Shows the detail of one past shift and lets the user print it. The sign-in and sign-out times
 * come from intent extras and are passed to HistoryWorkDetailViewModel on every onStart. The
 * layout is bound to that view model. PrintViewModel reports printer readiness as a string, which
 * is refreshed on each onResume. The print button then either confirms and hands the loaded detail
 * to printWorkDetailStart, or shows the readiness message and offers BtManageActivity.
 */
package com.renneno.jiedan.ui.main.home.historyWork.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.renneno.jiedan.R
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.databinding.HistoryWorkDetailActivityBinding
import com.renneno.jiedan.ui.OnOkListener
import com.renneno.jiedan.ui.base.BaseTitleActivity
import com.renneno.jiedan.ui.main.PrintViewModel
import com.renneno.jiedan.ui.main.my.other.BtManageActivity

class HistoryWorkDetailActivity : BaseTitleActivity() {
    private val printViewModel by viewModels<PrintViewModel>()
    private val viewModel by viewModels<HistoryWorkDetailViewModel>()
    private lateinit var signInTime: String
    private lateinit var signOutTime: String
    lateinit var binding: HistoryWorkDetailActivityBinding
    private lateinit var printIsOk: String

    override fun setupMainLayout(parent: ViewGroup): View {
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_history_work_detail, parent, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun setupTitle(): String = "对帐小票"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each print network-state change is passed to showNetworkStateDialog.
        printViewModel._printNetworkState.observe(this, Observer<NetworkState> {
            showNetworkStateDialog(it)
        })

        printViewModel.printIsOk.observe(this, Observer<String> {
            printIsOk = it
        })

        // The !! means both extras are required, and a launch without either one throws
        // NullPointerException.
        signInTime = intent.getStringExtra("signInTime")!!
        signOutTime = intent.getStringExtra("signOutTime")!!

        binding.viewModel = viewModel

        binding.printButton.setOnClickListener {
            // Only the exact string "ok" counts as ready. Any other value becomes the dialog's
            // message.
            if (printIsOk == "ok") {
                showDialog("打印对账小票?", "确定", "取消", object : OnOkListener {
                    override fun onOkClick() {
                        // If the detail has not loaded yet, confirming does nothing.
                        if (viewModel.historicalShiftDetail.value != null) {
                            printViewModel.printWorkDetailStart.value =
                                viewModel.historicalShiftDetail.value!!
                        }
                    }
                })
            } else {
                showDialog(printIsOk, "设置", "取消", object : OnOkListener {
                    override fun onOkClick() {
                        BtManageActivity.start(this@HistoryWorkDetailActivity)
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checking here means printIsOk is refreshed after returning from BtManageActivity.
        printViewModel.printIsOkStart()
    }

    override fun onStart() {
        super.onStart()
        // Each set emits a new value, so the view model starts a fresh request on every start.
        viewModel.signTime.value = SignTime(signInTime, signOutTime)
    }
}
