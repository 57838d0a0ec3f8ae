/*
 * Shows an order's delivery mode either as plain text or as two choices, THIRD_DELIVERY and
 * STORE_DELIVERY, that the user can switch between. Setting orderItem decides whether a switch
 * needs confirmation and which display to use, then rebuilds the layout; setting viewModel also
 * rebuilds it. A confirmed switch changes the order's dispatchMode and hands the order id to the
 * view model through mdToPtStart or ptToMdStart. The view must sit in a BaseActivity, since the
 * confirm dialog is shown on its fragment manager.
 */
package com.renneno.jiedan.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.renneno.jiedan.R
import com.renneno.jiedan.constants.DispatchMode
import com.renneno.jiedan.constants.DispatchModeDisplayMode
import com.renneno.jiedan.constants.OrderStatus
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.ui.base.BaseActivity
import com.renneno.jiedan.ui.dialog.MsgDialogFragment
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailViewModel

class DispatchModeLayout(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    lateinit var allTypeTextView: TextView
    private lateinit var choiceTypeFrameLayout: FrameLayout
    private lateinit var thirdDeliveryRadioButton: RadioButton
    private lateinit var storeDeliveryRadioButton: RadioButton
    private lateinit var thirdDeliveryTextView: TextView
    private lateinit var storeDeliveryTextView: TextView
    /**
     * Starts as text; only the orderItem setter changes it, and only when the order has a status.
     */
    private var displayMode = DispatchModeDisplayMode.MODE_TEXT
    /**
     * Whether switching to the other mode first asks for confirmation in a dialog.
     */
    private var showAlert = false

    /**
     * Assigning it rebuilds the layout from the current order.
     */
    var viewModel: OrderDetailViewModel? = null
        set(value) {
            field = value
            initLayout()
        }

    var orderItem: OrderItem? = null
        set(value) {
            field = value

            value?.let {
                // A THIRD_DELIVERY order needs confirmation only once it has a non-blank dispatch
                // order id; a STORE_DELIVERY order always does; any other mode keeps the previous
                // value.
                if (it.dispatchMode == DispatchMode.THIRD_DELIVERY) {
                    val dispatchOrderId = it.dispatchOrderId
                    showAlert = dispatchOrderId != null && dispatchOrderId.isNotBlank()
                } else if (it.dispatchMode == DispatchMode.STORE_DELIVERY) {
                    showAlert = true
                }

                var dispatchModeDisplayMode = DispatchModeDisplayMode.MODE_TEXT
                val status = orderItem?.status
                // Without a status the previous displayMode stays. Example: status TYPE_5 with
                // STORE_DELIVERY gives MODE_AUTO, so the two choices are shown; TYPE_5 with
                // MY_DELIVERY gives MODE_TEXT.
                if (orderItem != null && status != null) {
                    // 按订单状态决定显示方式
                    when (status) {
                        OrderStatus.TYPE_2, OrderStatus.TYPE_3 -> {
                            dispatchModeDisplayMode = DispatchModeDisplayMode.MODE_AUTO
                        }
                        OrderStatus.TYPE_5 -> {
                            dispatchModeDisplayMode = if (orderItem?.dispatchMode == DispatchMode.THIRD_DELIVERY ||
                                orderItem?.dispatchMode == DispatchMode.STORE_DELIVERY
                            ) {
                                DispatchModeDisplayMode.MODE_AUTO
                            } else {
                                DispatchModeDisplayMode.MODE_TEXT
                            }
                        }
                        else -> {
                            dispatchModeDisplayMode = DispatchModeDisplayMode.MODE_TEXT
                        }
                    }
                    displayMode = dispatchModeDisplayMode
                }
                // initLayout runs only when a non-null order is assigned; assigning null leaves
                // the views as they were.
                initLayout()
            }
        }

    /**
     * The lateinit views it touches are all assigned in init before its first call.
     */
    private fun initLayout() {
        // Text is shown for MODE_TEXT, for no order and for MY_DELIVERY; in init the order is
        // null, so the text starts empty.
        if (displayMode == DispatchModeDisplayMode.MODE_TEXT || orderItem == null || orderItem?.dispatchMode == DispatchMode.MY_DELIVERY) {
            allTypeTextView.visibility = View.VISIBLE
            choiceTypeFrameLayout.visibility = View.GONE
            allTypeTextView.text = orderItem?.dispatchMode?.modeName
        } else {
            allTypeTextView.visibility = View.GONE
            choiceTypeFrameLayout.visibility = View.VISIBLE
            thirdDeliveryRadioButton.isEnabled = true
            storeDeliveryRadioButton.isEnabled = true
            // Only the radio for the current mode is set checked; neither is unchecked here.
            orderItem?.let {
                if (it.dispatchMode == DispatchMode.THIRD_DELIVERY) {
                    thirdDeliveryRadioButton.isChecked = true
                } else if (orderItem?.dispatchMode == DispatchMode.STORE_DELIVERY) {
                    storeDeliveryRadioButton.isChecked = true
                }
            }

            thirdDeliveryTextView.setOnClickListener {
                // Tapping the mode already selected does nothing.
                if (!thirdDeliveryRadioButton.isChecked) {
                    if (!showAlert) {
                        thirdDeliveryRadioButton.isChecked = true
                        orderItem?.dispatchMode = DispatchMode.THIRD_DELIVERY
                    } else {
                        // Here the radio and the order change only in onPositiveClick.
                        val msgDialogFragment =
                            MsgDialogFragment.newInstance("是否确定配送方式\n改为\"跑腿配送\"?", "确定", "取消")
                        (context as BaseActivity).supportFragmentManager.let {
                            msgDialogFragment.show(it, null)
                        }
                        msgDialogFragment.buttonClickListener = object : MsgDialogFragment.OnButtonClickListener(){
                            override fun onPositiveClick() {
                                thirdDeliveryRadioButton.isChecked = true
                                orderItem?.dispatchMode = DispatchMode.THIRD_DELIVERY
                                orderItem?.let {
                                    // Hands the order id to the view model's mdToPtStart.
                                    viewModel?.mdToPtStart?.value = it.id
                                }
                            }

                        }
                    }
                }
            }

            storeDeliveryTextView.setOnClickListener {
                if (!storeDeliveryRadioButton.isChecked) {
                    // Same flow as the THIRD_DELIVERY choice, with a dialog text that also warns
                    // the courier order will be cancelled, and the id going to ptToMdStart.
                    if (!showAlert) {
                        storeDeliveryRadioButton.isChecked = true
                        orderItem?.dispatchMode = DispatchMode.STORE_DELIVERY
                    } else {
                        val msgDialogFragment =
                            MsgDialogFragment.newInstance("是否确定配送方式\n改为\"门店自送\"?\n(将取消跑腿订单)", "确定", "取消")
                        (context as BaseActivity).supportFragmentManager.let {
                            msgDialogFragment.show(it, null)
                        }
                        msgDialogFragment.buttonClickListener = object : MsgDialogFragment.OnButtonClickListener(){
                            override fun onPositiveClick() {
                                storeDeliveryRadioButton.isChecked = true
                                orderItem?.dispatchMode = DispatchMode.STORE_DELIVERY
                                orderItem?.let {
                                    viewModel?.ptToMdStart?.value = it.id
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout unattached, finds every view initLayout needs, adds it, then calls
     * initLayout with no order, which shows the text form.
     */
    init {
        val inflate = LayoutInflater.from(context)
        val viewContent = inflate.inflate(R.layout.layout_dispatch_mode, this, false)
        allTypeTextView = viewContent.findViewById(R.id.all_type_tv)
        choiceTypeFrameLayout = viewContent.findViewById(R.id.choice_type_fl)
        thirdDeliveryRadioButton = viewContent.findViewById(R.id.third_delivery_rb)
        storeDeliveryRadioButton = viewContent.findViewById(R.id.store_delivery_rb)
        thirdDeliveryTextView = viewContent.findViewById(R.id.third_delivery_tv)
        storeDeliveryTextView = viewContent.findViewById(R.id.store_delivery_tv)
        addView(viewContent)
        orientation = HORIZONTAL
        initLayout()

    }
}
