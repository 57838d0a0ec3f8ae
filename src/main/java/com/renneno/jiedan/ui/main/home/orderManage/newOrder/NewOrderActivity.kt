/*
 * Shows newly arrived orders over the lock screen, vibrating, and lets the user accept, accept and
 * call for delivery, or refuse each order. OrderDetailViewModel's new-order list picks between a
 * single-order layout and a list adapter, and its tab-status LiveData decides whether to open the
 * order's details or close the screen. PrintViewModel supplies the printer status string, which is
 * refreshed in onResume. Every accept click passes that status to OrderReceipt, which returns a
 * print flag that is handed on to the view model. The loading states of both view models drive the
 * one shared load dialog.
 */
package com.renneno.jiedan.ui.main.home.orderManage.newOrder

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.view.View
import android.view.WindowManager
import android.widget.Button

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.renneno.jiedan.R
import com.renneno.jiedan.app.App
import com.renneno.jiedan.constants.TabStatus
import com.renneno.jiedan.data.net.Status
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.databinding.ActivityNewOrderBinding
import com.renneno.jiedan.ui.base.BaseActivity
import com.renneno.jiedan.ui.base.BaseViewModelFactory
import com.renneno.jiedan.ui.custom.OnNewOrderButtonListener
import com.renneno.jiedan.ui.main.PrintViewModel
import com.renneno.jiedan.ui.main.home.orderManage.OrderReceipt
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailViewModel
import com.renneno.jiedan.ui.main.home.orderManage.orderList.OrderListActivity

class NewOrderActivity : BaseActivity(), OnNewOrderButtonListener {

    /**
     * Read from the "isTest" extra. When it is true, an empty list does not close the screen and
     * the title gets a suffix.
     */
    private var isTest: Boolean = false
    private lateinit var binding: ActivityNewOrderBinding

    val viewModel: OrderDetailViewModel by viewModels {
        BaseViewModelFactory {
            // The factory builds the view model with the application and true as its second
            // argument.
            OrderDetailViewModel(application, true)
        }
    }
    private val printViewModel: PrintViewModel by viewModels()
    /**
     * Assigned only by the printIsOk observer. The accept handlers therefore need a status to have
     * arrived before a button is pressed.
     */
    private lateinit var printIsOk: String
    /**
     * Every button handler stores its item here before any dialog. The STATUS_3 branch reads it to
     * open that order's details.
     */
    var clickedOrderItem: OrderItem? = null
    private val orderReceipt = OrderReceipt(this)

    companion object {
        fun start(context: Context, isTest: Boolean = false) {
            val intent = Intent(context, NewOrderActivity::class.java)
            intent.putExtra("isTest", isTest)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        isTest = intent.getBooleanExtra("isTest", false)
        setFinishOnTouchOutside(false)
        // API 27 and later use the activity methods and ask for the keyguard to be dismissed.
        // Older versions set the equivalent window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
            window.addFlags(
                    (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            )
        }

        // This observer and the two below share one load dialog. Any status other than LOADING
        // dismisses it, passing the state's msg.
        viewModel.orderItemNetworkState.observe(this, {
            if (it.status == Status.LOADING) showLoadDialog()
            else dismissLoadDialog(it.msg)
        })

        viewModel.networkState.observe(this, {
            if (it.status == Status.LOADING) showLoadDialog()
            else dismissLoadDialog(it.msg)
        })

        viewModel.newTabStatusLocation.observe(this, object : Observer<TabStatus> {
            override fun onChanged(status: TabStatus) {
                // Ignored while several orders are listed. STATUS_3 relies on clickedOrderItem
                // having been set by a button handler.
                if (!isMoreData) {
                    if (status == TabStatus.STATUS_3) {
                        val id = clickedOrderItem?.id!!
                        val intent = Intent(this@NewOrderActivity, OrderDetailActivity::class.java)
                        intent.putExtra("orderId", id)
                        startActivity(intent)
                        finish()
                    } else if (status == TabStatus.STATUS_1_NEGATIVE){
                        finish()
                    }
                }
            }
        })

        // Each order item the view model emits for printing goes to PrintViewModel with true.
        viewModel.printOrderItem.observe(
                this,
                { orderItem ->
                    printViewModel.printOrderItem(orderItem, true)
                })

        printViewModel.printNetworkState.observe(this, {
            if (it.status == Status.LOADING) showLoadDialog()
            else dismissLoadDialog(it.msg)
        })

        printViewModel.printIsOk.observe(
                this, { status ->
            printIsOk = status
        }
        )

        // The listener binding routes the layout's buttons to the OnNewOrderButtonListener
        // overrides below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_order)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.listener = this

        // Vibrates for 10 000 ms (1000 × 10); -1 is VibrationEffect.DEFAULT_AMPLITUDE. onDestroy
        // cancels the vibration.
        val vibratorManager = App.get(this).vibratorManager
        if (vibratorManager.mVibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibratorManager.mVibrator.vibrate(
                        VibrationEffect.createOneShot(1000 * 10, -1)
                )
            } else {
                vibratorManager.mVibrator.vibrate(1000 * 10)
            }
        }

        if (isTest) {
            binding.titleView.append("(手动)")

        }
        viewModel.newOrderList.item.observe(this, Observer {
            // List size picks the mode. With 0 the screen closes unless isTest is set. With 1 the
            // single layout is shown and the id goes to viewModel.orderId. With 3, for example,
            // the list layout gets a fresh adapter and isMoreData becomes true.
            when(it.list.size) {
                0 -> {
                    isMoreData = false
                    if (!isTest) finish()
                }
                1 -> {
                    isMoreData = false
                    binding.singleLayout.visibility = View.VISIBLE
                    binding.moreLayout.visibility = View.GONE
                    viewModel.orderId.value = it.list[0].id
                }
                else -> {
                    isMoreData = true
                    binding.singleLayout.visibility = View.GONE
                    binding.moreLayout.visibility = View.VISIBLE
                    moreAdapter = NewOrderAdapter(it.list.toMutableList(), this)
                    binding.moreRecyclerView.adapter = moreAdapter
                }
            }
        })
    }

    var moreAdapter: NewOrderAdapter? = null
    /**
     * Written only by the new-order list observer and read by the tab-status observer.
     */
    private var isMoreData: Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        val vibratorManager = App.get(this).vibratorManager
        if (vibratorManager.mVibrator.hasVibrator()) {
            vibratorManager.mVibrator.cancel()
        }
    }

    override fun onCloseButtonClick() {
        finish()
    }

    /**
     * Opens the order list for the given status, then closes this screen.
     */
    fun startActivityOfTabStatus(status: TabStatus) {
        OrderListActivity.start(this, status)
        finish()
    }

    override fun onReceiptAndCallClick(btn: Button, item: OrderItem) {
        clickedOrderItem = item
        // The Boolean from OrderReceipt tells the view model whether printing goes ahead.
        orderReceipt.onReceiptOrCallButtonClick(printIsOk, "接单并呼叫跑腿配送?") { status ->
            viewModel.onReceiptAndCallButtonClick(item, status)
        }
    }

    override fun onReceiptButtonClick(btn: Button, item: OrderItem) {
        clickedOrderItem = item
        orderReceipt.onReceiptOrCallButtonClick(printIsOk, "接单?") { status: Boolean ->
            viewModel.onReceiptButtonClick(item, status)
        }
    }

    override fun onRefuseButtonClick(btn: Button, item: OrderItem) {
        clickedOrderItem = item
        // Refusing skips the printer check. Confirming puts the order id into refuseStart.
        showDialog("拒接订单?"
                , "确定", "取消") {
            viewModel.refuseStart.value = item.id
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status is refreshed after returning from BtManageActivity.
        printViewModel.printIsOkStart()
    }

}
