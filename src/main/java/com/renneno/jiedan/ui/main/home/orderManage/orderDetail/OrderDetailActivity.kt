/*
 * Shows one order's details and turns its button clicks into requests on OrderDetailViewModel,
 * created with isNewOrder false so each action re-queries the order. onCreate attaches the
 * binding, shows every network state from both view models as a dialog, and forwards
 * printOrderItem to PrintViewModel. Setting orderId from the intent comes last and starts the
 * load. printIsOk holds the printer status text: "ok" lets printing proceed, and any other value
 * is shown as the dialog message with a shortcut to Bluetooth settings.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.databinding.OrderDetailActivityBinding
import com.renneno.jiedan.ui.base.BaseTitleActivity
import com.renneno.jiedan.ui.base.BaseViewModelFactory
import com.renneno.jiedan.ui.custom.OnOrderDetailButtonListener
import com.renneno.jiedan.ui.main.PrintViewModel
import com.renneno.jiedan.ui.main.home.orderManage.OrderReceipt
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productDetail.ProductDetailActivity
import com.renneno.jiedan.ui.main.my.other.BtManageActivity

class OrderDetailActivity : BaseTitleActivity(), OnOrderDetailButtonListener {

    private lateinit var binding: OrderDetailActivityBinding

    private val viewModel: OrderDetailViewModel by viewModels {
        BaseViewModelFactory {
            OrderDetailViewModel(application, false)
        }
    }
    private val printViewModel: PrintViewModel by viewModels()
    /**
     * This stays empty until PrintViewModel.printIsOk emits. It is handed to OrderReceipt on
     * accept clicks and compared with "ok" in onPrintButtonClick.
     */
    private var printIsOk = ""
    private val orderReceipt = OrderReceipt(this)

    companion object {
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }
    }

    override fun setupTitle() = "订单详情"

    override fun setupMainLayout(parent: ViewGroup): View {
        // onCreate reads binding right after super.onCreate, so this method must have run by then
        // or the lateinit access throws.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_order_detail, parent, false)
        // Setting the lifecycle owner lets the layout observe the view model's LiveData.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.buttonListener = this

        viewModel.networkState.observe(this) { showNetworkStateDialog(it) }
        // 接单并打印
        viewModel.printOrderItem.observe(this) { printViewModel.printOrderItem(it, true) }
        printViewModel.printNetworkState.observe(this) { showNetworkStateDialog(it) }
        printViewModel.printIsOk.observe(this) { printIsOk = it }

        // orderId is set after all observers are attached, so the load's states reach the dialogs.
        // A missing extra gives null.
        viewModel.orderId.value = intent.getStringExtra("orderId")
    }

    override fun onResume() {
        super.onResume()
        printViewModel.printIsOkStart()
    }

    override fun onReceiptButtonClick(btn: Button, item: OrderItem) {
        // The OrderReceipt callback receives a Boolean that is passed on as the print choice.
        orderReceipt.onReceiptOrCallButtonClick(printIsOk, "接单?") { viewModel.onReceiptButtonClick(item, it) }
    }

    override fun onReceiptAndCallClick(btn: Button, item: OrderItem) {
        orderReceipt.onReceiptOrCallButtonClick(printIsOk, "接单并呼叫跑腿配送?") {
            viewModel.onReceiptAndCallButtonClick(item, it)
        }
    }

    override fun onRefuseButtonClick(btn: Button, item: OrderItem) {
        // Refusal and confirm-receipt ask first; picking, delivery and repeat fire at once.
        showDialog("拒接订单?", "确定", "取消") { viewModel.refuseStart.value = item.id }
    }

    override fun onPickingButtonClick(btn: Button, item: OrderItem) {
        // dispatchMode must be non-null here, or the !! throws.
        viewModel.pickingStart.value = PickingReq(item.id, item.dispatchMode!!.modeCode, item.myShopRemark)
    }

    override fun onPickingAndCallButtonClick(btn: Button, item: OrderItem) {
        viewModel.pickingAndCallStart.value = PickingReq(item.id, item.dispatchMode!!.modeCode, item.myShopRemark)
    }

    override fun onDeliveryButtonClick(btn: Button, item: OrderItem) {
        viewModel.deliveryStart.value = item.id
    }

    override fun onConfirmReceiptButtonClick(btn: Button, item: OrderItem) {
        showDialog("请确认用户已经收到商品?", "确定", "取消") { viewModel.confirmReceiptStart.value = item.id }
    }

    override fun onRepeatButtonClick(btn: Button, item: OrderItem) {
        viewModel.repeatStart.value = item.id
    }

    override fun onChangingOrRefundingClick(btn: Button, item: OrderItem) {
        // Changing or refunding orders open the product detail for this order id.
        ProductDetailActivity.start(this, item.id)
    }

    override fun onPrintButtonClick(btn: Button, item: OrderItem) {
        // Only the exact string "ok" allows printing. Any other status text becomes the dialog
        // message, and "设置" opens BtManageActivity.
        if (printIsOk == "ok") {
            showDialog("打印订单?", "确定", "取消") { printViewModel.printOrderItem(item, false, true) }
        } else {
            showDialog(printIsOk, "设置", "取消") { BtManageActivity.start(this) }
        }
    }
}
