/*
 * Holds ten order-action buttons inflated from layout_order_button, whose visibility is recomputed
 * from the current orderItem's status and dispatch mode. Assigning orderItem stores it, reruns
 * initVisibleGone and registers a dispatch-mode listener on the item, so a later mode change
 * reruns the visibility logic too. Each click handler reads orderItem at click time and does
 * nothing while it is null. Receipt, refuse and receipt-and-call clicks go to both listeners when
 * they are set; the other seven buttons report only to orderDetailButtonListener. Because the
 * listeners are read only at click time, they may be assigned before or after orderItem.
 */
package com.renneno.jiedan.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.renneno.jiedan.R
import com.renneno.jiedan.constants.DispatchMode
import com.renneno.jiedan.constants.OrderStatus
import com.renneno.jiedan.data.model.OrderItem

class OrderButtonLayout : LinearLayout {
    private val mReceiptButton: Button
    private val mRefuseButton: Button
    private val mDeliveryButton: Button
    private val mReceiptAndCallButton: Button
    private val mConfirmReceiptButton: Button
    private val mPickingButton: Button
    private val mPickingAndCallButton: Button
    private val mRepeatButton: Button
    private val mChangingOrRefundingButton: Button
    private val mPrintButton: Button
    var orderDetailButtonListener: OnOrderDetailButtonListener? = null
    /**
     * Only three of this interface's callbacks are ever called from this class; onCloseButtonClick
     * is not called here.
     */
    var newOrderButtonListener: OnNewOrderButtonListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
        val view = LayoutInflater.from(context).inflate(R.layout.layout_order_button, this, false)
        mReceiptButton = view.findViewById(R.id.receiptButton)
        mRefuseButton = view.findViewById(R.id.refuseButton)
        mDeliveryButton = view.findViewById(R.id.deliveryButton)
        mReceiptAndCallButton = view.findViewById(R.id.receiptAndCallButton)
        mConfirmReceiptButton = view.findViewById(R.id.confirmReceiptButton)
        mPickingButton = view.findViewById(R.id.pickingButton)
        mPickingAndCallButton = view.findViewById(R.id.pickingAndCallButton)
        mRepeatButton = view.findViewById(R.id.repeatButton)
        mChangingOrRefundingButton = view.findViewById(R.id.changingOrRefundingButton)
        mPrintButton = view.findViewById(R.id.printButton)
        addView(view)
        // 点击事件注册
        mReceiptButton.setOnClickListener { _ ->
            orderItem?.let { item ->
                if(orderDetailButtonListener != null) {
                    // When both listeners are set, one click reaches both, the detail listener
                    // first.
                    orderDetailButtonListener!!.onReceiptButtonClick(mReceiptButton, item)
                }
                if(newOrderButtonListener != null) {
                    newOrderButtonListener!!.onReceiptButtonClick(mReceiptButton, item)
                }
            }
        }
        mReceiptAndCallButton.setOnClickListener {
            orderItem?.let { item ->
                if(orderDetailButtonListener != null) {
                    orderDetailButtonListener!!.onReceiptAndCallClick(mReceiptAndCallButton, item)
                }
                if(newOrderButtonListener != null) {
                    newOrderButtonListener!!.onReceiptAndCallClick(mReceiptAndCallButton, item)
                }
            }
        }
        mRefuseButton.setOnClickListener {
            orderItem?.let { item ->
                if(orderDetailButtonListener != null) {
                    orderDetailButtonListener!!.onRefuseButtonClick(mRefuseButton, item)
                }
                if(newOrderButtonListener != null) {
                    newOrderButtonListener!!.onRefuseButtonClick(mRefuseButton, item)
                }
            }
        }
        // From here on, buttons report only to the detail listener; with no detail listener, a
        // click does nothing.
        mDeliveryButton.setOnClickListener {
            orderItem?.let { item ->
                orderDetailButtonListener?.onDeliveryButtonClick(mDeliveryButton, item)
            }
        }
        mConfirmReceiptButton.setOnClickListener {
            orderItem?.let { item ->
                orderDetailButtonListener?.onConfirmReceiptButtonClick(mConfirmReceiptButton, item)
            }
        }
        mPickingButton.setOnClickListener {
            orderItem?.let { item ->
                orderDetailButtonListener?.onPickingButtonClick(mPickingButton, item)
            }
        }
        mPickingAndCallButton.setOnClickListener {
            orderItem?.let { item ->
                orderDetailButtonListener?.onPickingAndCallButtonClick(mPickingAndCallButton, item)
            }
        }
        mRepeatButton.setOnClickListener {
            orderItem?.let { item ->
                orderDetailButtonListener?.onRepeatButtonClick(mRepeatButton, item)
            }
        }
        mChangingOrRefundingButton.setOnClickListener {
            orderItem?.let { item ->
                orderDetailButtonListener?.onChangingOrRefundingClick(mChangingOrRefundingButton, item)
            }
        }
        mPrintButton.setOnClickListener {
            orderItem?.let { item ->
                orderDetailButtonListener?.onPrintButtonClick(mPrintButton, item)
            }
        }
    }

    /**
     * Every button is first set to GONE, then the set for the item's status is turned on. A null
     * orderItem, or a status not handled below, leaves all ten hidden. Because everything is reset
     * first, reruns never leave a stale button visible.
     */
    @SuppressLint("SetTextI18n")
    fun initVisibleGone() {
        mReceiptButton.visibility = GONE
        mRefuseButton.visibility = GONE
        mDeliveryButton.visibility = GONE
        mReceiptAndCallButton.visibility = GONE
        mConfirmReceiptButton.visibility = GONE
        mPickingButton.visibility = GONE
        mPickingAndCallButton.visibility = GONE
        mRepeatButton.visibility = GONE
        mChangingOrRefundingButton.visibility = GONE
        mPrintButton.visibility = GONE
        orderItem?.let { item ->
            mPrintButton.text = "打印(${item.printNum})"
            when (item.status) {
                // Receipt and refuse always appear here; receipt-and-call is added only for
                // THIRD_DELIVERY.
                OrderStatus.TYPE_2 -> {
                    // 第三方配送时显示接单并呼叫
                    if(item.dispatchMode == DispatchMode.THIRD_DELIVERY) {
                        mReceiptAndCallButton.visibility = VISIBLE //接单并呼叫
                        mReceiptButton.visibility = VISIBLE //接单
                    } else {
                        mReceiptButton.visibility = VISIBLE //接单
                    }
                    mRefuseButton.visibility = VISIBLE //拒单
                }
                OrderStatus.TYPE_3 -> {
                    // 第三方配送 已有配送单号则显示取货
                    if (item.dispatchMode == DispatchMode.THIRD_DELIVERY) {
                        // For THIRD_DELIVERY, a null or blank dispatchOrderId selects
                        // picking-and-call, and any non-blank id selects plain picking. Other
                        // modes always get picking.
                        if (item.dispatchOrderId.isNullOrBlank()) {
                            mPickingAndCallButton.visibility = VISIBLE // 呼叫配送
                        } else {
                            mPickingButton.visibility = VISIBLE // 取货
                        }
                    } else {
                        mPickingButton.visibility = VISIBLE // 取货 非第三方配送都显示取货
                    }
                    // Refuse, print and the return/exchange button appear for TYPE_3 regardless of
                    // dispatch mode.
                    mRefuseButton.visibility = VISIBLE // 拒单(退单)
                    mPrintButton.visibility = VISIBLE // 打印小票
                    setChangingOrRefundingButton(mChangingOrRefundingButton, item) // 对应退、换货
                    mChangingOrRefundingButton.visibility = VISIBLE
                }
                OrderStatus.TYPE_5 -> {
                    // THIRD_DELIVERY gets repeat call, STORE_DELIVERY gets delivery, and
                    // MY_DELIVERY gets confirm receipt, each together with print. Any other mode
                    // shows only the return/exchange button.
                    if(item.dispatchMode == DispatchMode.THIRD_DELIVERY || item.dispatchMode == DispatchMode.STORE_DELIVERY) {
                        if (item.dispatchMode == DispatchMode.THIRD_DELIVERY) {
                            mRepeatButton.visibility = VISIBLE // 重复呼叫配送
                        } else if (item.dispatchMode == DispatchMode.STORE_DELIVERY) {
                            mDeliveryButton.visibility = VISIBLE // 配送
                        }
                        mPrintButton.visibility = VISIBLE // 打印小票
                    } else if(item.dispatchMode == DispatchMode.MY_DELIVERY) {
                        mConfirmReceiptButton.visibility = VISIBLE // 确认收货
                        mPrintButton.visibility = VISIBLE // 打印小票
                    }
                    setChangingOrRefundingButton(mChangingOrRefundingButton, item) // 对应退、换货
                    mChangingOrRefundingButton.visibility = VISIBLE
                }
                OrderStatus.TYPE_7, OrderStatus.TYPE_8 -> {
                    // 配送订单有确认收货按钮
                    if (item.dispatchMode == DispatchMode.STORE_DELIVERY) {
                        mConfirmReceiptButton.visibility = VISIBLE
                    }
                    mPrintButton.visibility = VISIBLE // 打印小票
                }
                // These statuses show only the print button.
                OrderStatus.TYPE_21 -> {
                    mPrintButton.visibility = VISIBLE
                }
                OrderStatus.TYPE_11, OrderStatus.TYPE_12, OrderStatus.TYPE_13 -> {
                    mPrintButton.visibility = VISIBLE
                }
                // Print plus the return/exchange button, whose label comes from the item.
                OrderStatus.TYPE_10 -> {
                    mPrintButton.visibility = VISIBLE// 打印小票
                    setChangingOrRefundingButton(mChangingOrRefundingButton, item) // 对应退、换货
                    mChangingOrRefundingButton.visibility = VISIBLE
                }
                else -> {}
            }
        }
    }

    /**
     * The field is assigned before initVisibleGone runs, because that method reads orderItem.
     * Assigning null hides every button and registers no listener.
     */
    var orderItem: OrderItem? = null
        set(value) {
            field = value
            initVisibleGone()
            orderItem?.setOnDispatchModeChangeListener(object : OrderItem.OnDispatchModeChangeListener {
                override fun onDispatchModeChange() {
                    initVisibleGone()
                }
            })
        }

    /**
     * The label is copied from item.returnButtonLabel each time the button is about to be shown,
     * so it follows the item's current value.
     */
    fun setChangingOrRefundingButton(button: Button, item: OrderItem) {
        button.text = item.returnButtonLabel
    }
}
