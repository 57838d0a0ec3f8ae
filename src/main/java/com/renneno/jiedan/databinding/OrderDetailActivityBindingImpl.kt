/*
 * Binds an order detail screen's views to an OrderDetailViewModel and an
 * OnOrderDetailButtonListener. The two setters and the observed-field callbacks each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then clears the flags and refreshes only the
 * view groups whose mask matches. The order item LiveData, the item itself and the network-state
 * LiveData are observed under local ids 1, 0 and 2. The shop remark EditText writes edits back
 * into the item, and a long click on one view shows a toast with the dispatch order id.
 */
package com.renneno.jiedan.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as DataBindingTextViewAdapter

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData

import com.renneno.jiedan.BR
import com.renneno.jiedan.R
import com.renneno.jiedan.binding.LinearLayoutBindingAdapter
import com.renneno.jiedan.binding.NetworkStateLayoutBindingAdapter
import com.renneno.jiedan.binding.TextViewBindingAdapter
import com.renneno.jiedan.binding.ViewBindingAdapter
import com.renneno.jiedan.constants.DispatchStatus
import com.renneno.jiedan.constants.OrderStatus
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.data.model.OrderItemChild
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.generated.callback.OnLongClickListener
import com.renneno.jiedan.ui.custom.DispatchModeLayout
import com.renneno.jiedan.ui.custom.NetworkStateLayout
import com.renneno.jiedan.ui.custom.OnOrderDetailButtonListener
import com.renneno.jiedan.ui.custom.OrderButtonLayout
import com.renneno.jiedan.ui.custom.StatusView
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailViewModel
import com.renneno.jiedan.utils.ToastUtils

import java.util.Date

/**
 * The private constructor takes the view array from mapBindings. Index 27 goes to the superclass
 * as deliveryMethodLayout, and the remaining indexes fill the mboundView fields in init. The 3
 * passed up matches the three local field ids (0, 1, 2) handled in onFieldChange. It also
 * implements the long-click listener callback so mCallback23 can route clicks back here.
 */
class OrderDetailActivityBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : OrderDetailActivityBinding(bindingComponent, root, 3, bindings[27] as DispatchModeLayout), OnLongClickListener.Listener {

    // two-way binding: writes the edited shop remark back into the order item
    @JvmField
    var mboundView17androidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        // Each step is null-guarded, so text typed before a view model or order item is present is
        // dropped rather than stored.
        override fun onChange() {
            val callbackResult = mboundView17.text
            val androidTextString = callbackResult.toString()
            val viewModel: OrderDetailViewModel? = mViewModel
            viewModel?.apply {
                orderItem?.apply {
                    value?.myShopRemark = androidTextString
                }
            }
        }
    }

    /**
     * Bit layout: 0x1 item property change, 0x2 item LiveData, 0x4 network-state LiveData, 0x8
     * buttonListener, 0x10 viewModel, 0x20 myShopRemark only, 0x40 full invalidation. 0x80 to
     * 0x400 are only set inside executeBindings to record which return-list branch applies. The
     * field starts as all ones and is reset to 0x40 at the end of init.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val mboundView0: LinearLayout
    @JvmField
    val mboundView1: NetworkStateLayout
    @JvmField
    val mboundView10: TextView
    @JvmField
    val mboundView11: TextView
    @JvmField
    val mboundView12: LinearLayout
    @JvmField
    val mboundView13: TextView
    @JvmField
    val mboundView14: StatusView
    @JvmField
    val mboundView15: CardView
    @JvmField
    val mboundView16: TextView
    @JvmField
    val mboundView17: EditText
    @JvmField
    val mboundView18: CardView
    @JvmField
    val mboundView19: TextView
    @JvmField
    val mboundView2: LinearLayout
    @JvmField
    val mboundView20: TableRow
    @JvmField
    val mboundView21: TextView
    @JvmField
    val mboundView22: TextView
    @JvmField
    val mboundView23: TextView
    @JvmField
    val mboundView24: TextView
    @JvmField
    val mboundView25: TextView
    @JvmField
    val mboundView26: TextView
    @JvmField
    val mboundView28: StatusView
    @JvmField
    val mboundView29: CardView
    @JvmField
    val mboundView3: LinearLayout
    @JvmField
    val mboundView30: TextView
    @JvmField
    val mboundView31: TextView
    @JvmField
    val mboundView32: TextView
    @JvmField
    val mboundView33: TextView
    @JvmField
    val mboundView34: TextView
    @JvmField
    val mboundView35: TextView
    @JvmField
    val mboundView36: OrderButtonLayout
    @JvmField
    val mboundView4: LinearLayout
    @JvmField
    val mboundView5: LinearLayout
    @JvmField
    val mboundView6: LinearLayout
    @JvmField
    val mboundView7: TextView
    @JvmField
    val mboundView8: TextView
    @JvmField
    val mboundView9: TextView
    /**
     * Built in init with this as its listener, so a long click on mboundView19 lands in
     * _internalCallbackOnLongClick.
     */
    @JvmField
    val mCallback23: View.OnLongClickListener

    // onLongClick
    override fun _internalCallbackOnLongClick(sourceId: Int, callbackArg_0: View?): Boolean {
        // localize variables for thread safety
        val viewModel = mViewModel
        // It returns true, consuming the long click, whenever the view model and its orderItem
        // LiveData exist, even if no toast is shown. It returns false only when either of them is
        // null.
        if (viewModel != null) {
            val viewModelOrderItem = viewModel.orderItem
            if (viewModelOrderItem != null) {
                // The !! makes it a precondition that the LiveData already holds an item when the
                // long click happens.
                val item: OrderItem = viewModelOrderItem.value!!
                // An empty or null dispatchOrderId shows nothing, but the click still counts as
                // handled.
                if (!TextUtils.isEmpty(item.dispatchOrderId)) {
                    ToastUtils.textShort("跑腿订单编号:${item.dispatchOrderId}")
                }
                return true
            }
        }
        return false
    }

    /**
     * The public entry point: mapBindings collects the 37 tagged views under the root into the
     * array the private constructor unpacks.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, null))


    /**
     * Clearing each view's tag after it is captured keeps the layout tags from being read again.
     * Setting the dataBinding tag on the root lets the library find this binding from the root
     * view.
     */
    init {
        deliveryMethodLayout.setTag(null)
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as NetworkStateLayout
        mboundView1.setTag(null)
        mboundView10 = bindings[10] as TextView
        mboundView10.setTag(null)
        mboundView11 = bindings[11] as TextView
        mboundView11.setTag(null)
        mboundView12 = bindings[12] as LinearLayout
        mboundView12.setTag(null)
        mboundView13 = bindings[13] as TextView
        mboundView13.setTag(null)
        mboundView14 = bindings[14] as StatusView
        mboundView14.setTag(null)
        mboundView15 = bindings[15] as CardView
        mboundView15.setTag(null)
        mboundView16 = bindings[16] as TextView
        mboundView16.setTag(null)
        mboundView17 = bindings[17] as EditText
        mboundView17.setTag(null)
        mboundView18 = bindings[18] as CardView
        mboundView18.setTag(null)
        mboundView19 = bindings[19] as TextView
        mboundView19.setTag(null)
        mboundView2 = bindings[2] as LinearLayout
        mboundView2.setTag(null)
        mboundView20 = bindings[20] as TableRow
        mboundView20.setTag(null)
        mboundView21 = bindings[21] as TextView
        mboundView21.setTag(null)
        mboundView22 = bindings[22] as TextView
        mboundView22.setTag(null)
        mboundView23 = bindings[23] as TextView
        mboundView23.setTag(null)
        mboundView24 = bindings[24] as TextView
        mboundView24.setTag(null)
        mboundView25 = bindings[25] as TextView
        mboundView25.setTag(null)
        mboundView26 = bindings[26] as TextView
        mboundView26.setTag(null)
        mboundView28 = bindings[28] as StatusView
        mboundView28.setTag(null)
        mboundView29 = bindings[29] as CardView
        mboundView29.setTag(null)
        mboundView3 = bindings[3] as LinearLayout
        mboundView3.setTag(null)
        mboundView30 = bindings[30] as TextView
        mboundView30.setTag(null)
        mboundView31 = bindings[31] as TextView
        mboundView31.setTag(null)
        mboundView32 = bindings[32] as TextView
        mboundView32.setTag(null)
        mboundView33 = bindings[33] as TextView
        mboundView33.setTag(null)
        mboundView34 = bindings[34] as TextView
        mboundView34.setTag(null)
        mboundView35 = bindings[35] as TextView
        mboundView35.setTag(null)
        mboundView36 = bindings[36] as OrderButtonLayout
        mboundView36.setTag(null)
        mboundView4 = bindings[4] as LinearLayout
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as LinearLayout
        mboundView5.setTag(null)
        mboundView6 = bindings[6] as LinearLayout
        mboundView6.setTag(null)
        mboundView7 = bindings[7] as TextView
        mboundView7.setTag(null)
        mboundView8 = bindings[8] as TextView
        mboundView8.setTag(null)
        mboundView9 = bindings[9] as TextView
        mboundView9.setTag(null)
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        mCallback23 = OnLongClickListener(this, 1)
        // 0x40 marks everything dirty, so the first executeBindings fills every view and attaches
        // the text watcher and long-click listener.
        synchronized(this) {
            mDirtyFlags = 64L
        }
        requestRebind()
    }

    /**
     * Sets the same full-invalidation bit as init, so the next pass also re-attaches the watcher
     * and listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        requestRebind()
    }

    /**
     * Returns false for any variable id other than buttonListener or viewModel, so callers can
     * tell the value was not applied.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.buttonListener == variableId) {
            setButtonListener(variable as OnOrderDetailButtonListener?)
        } else if (BR.viewModel == variableId) {
            setViewModel(variable as OrderDetailViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Any set bit, including the internal branch bits, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x8 is only tested by the 0x48 mask, so a new listener alone rebinds just mboundView36's
     * button listener.
     */
    override fun setButtonListener(buttonListener: OnOrderDetailButtonListener?) {
        this.mButtonListener = buttonListener
        synchronized(this){
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(BR.buttonListener)
        super.requestRebind()
    }

    /**
     * Bit 0x10 is in every mask except 0x48. A new view model therefore re-reads the item, the
     * network state and deliveryMethodLayout's view model.
     */
    override fun setViewModel(viewModel: OrderDetailViewModel?) {
        this.mViewModel = viewModel
        synchronized(this){
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * The local ids match the registrations made in executeBindings: 0 for the OrderItem value, 1
     * for the orderItem LiveData, 2 for the network-state LiveData. Returning true tells the base
     * class a rebind is needed.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelOrderItemValue(`object` as OrderItem?, fieldId)
            }
            1 -> {
                return onChangeViewModelOrderItem(`object` as LiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelOrderItemNetworkState(`object` as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * A whole-object change marks 0x1 and refreshes every item-driven view. A change to
     * myShopRemark alone marks 0x20, which only refreshes the remark EditText (mask 0x73 but not
     * 0x53).
     */
    private fun onChangeViewModelOrderItemValue(ViewModelOrderItemValue: OrderItem?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            BR.myShopRemark -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Only whole-value changes of the LiveData are tracked; any other field id is ignored and
     * returns false.
     */
    private fun onChangeViewModelOrderItem(ViewModelOrderItem: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelOrderItemNetworkState(ViewModelOrderItemNetworkState: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Flags are copied and cleared under the lock, so changes arriving during the pass set fresh
     * bits and trigger another pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val buttonListener = this.mButtonListener
        val viewModel = this.mViewModel
        // Every value starts null or false, so views in a refreshed group are cleared when the
        // view model or item is missing.
        var orderItemValue: OrderItem? = null
        var deductionIntegralText: String? = null
        var hasReturnOrderLists = false
        var hasReturnOrderDeleteLists = false
        var statusName: String? = null
        var totalText: String? = null
        var visibilityDispatch = false
        var myShopRemark: String? = null
        var createTime: Date? = null
        var dispatchName: String? = null
        var userReturnStatusText: String? = null
        var orderLists: List<OrderItemChild>? = null
        var consigneeAddress: String? = null
        var networkState: NetworkState? = null
        var dispatchStatusName: String? = null
        var visibilityDispatchPersonInfo = false
        var userRemark: String? = null
        var shopRemark: String? = null
        var returnOrderDeleteLists: List<OrderItemChild>? = null
        var orderNo: String? = null
        var dispatchPriceText: String? = null
        var returnOrderLists: List<OrderItemChild>? = null
        var visibilityDispatchInOrderDetail = false
        var hasShopRemark = false
        var myShopRemarkEditable = false
        var productPriceText: String? = null
        var visibilityUserRemark = false
        var visibilitySelf = false
        var marketingDeductionText: String? = null
        var hasShopRemarkLayout = false
        var dispatchTel: String? = null
        var selfLabel: String? = null
        var consigneeName: String? = null
        var consigneeContact: String? = null
        // 0x77 covers every source bit except 0x8, so a listener-only change skips all data reads.
        if (dirtyFlags and 0x77L != 0L) {
            if (dirtyFlags and 0x73L != 0L) {
                val viewModelOrderItem = viewModel?.orderItem
                // Re-registering on each pass moves observation to whatever LiveData and item the
                // view model currently holds. Id 0 then tracks property changes on the new item.
                updateLiveDataRegistration(1, viewModelOrderItem)
                orderItemValue = viewModelOrderItem?.value
                updateRegistration(0, orderItemValue)
                // Example: after an edit only 0x20 is set. 0x20 & 0x73 is nonzero, so the item and
                // myShopRemark are re-read, but 0x20 & 0x53 is 0, so the rest of this block is
                // skipped.
                if (dirtyFlags and 0x53L != 0L) {
                    // The prices default to 0.0f while the nullable amounts stay null, so with no
                    // item the two price texts still format a zero value.
                    var dispatchPrice = 0.0f
                    var productPrice = 0.0f
                    var status: OrderStatus? = null
                    var dispatchStatus: DispatchStatus? = null
                    var deductionIntegralMoney: Float? = null
                    var marketingDeductionMoney: Float? = null
                    var total: Float? = null
                    if (orderItemValue != null) {
                        visibilityDispatch = orderItemValue.visibilityDispatch
                        visibilityDispatchInOrderDetail = orderItemValue.visibilityDispatchInOrderDetail
                        visibilitySelf = orderItemValue.visibilitySelf
                        myShopRemarkEditable = orderItemValue.myShopRemarkEditable
                        orderNo = orderItemValue.orderNo
                        visibilityDispatchPersonInfo = orderItemValue.visibilityDispatchPersonInfo
                        visibilityUserRemark = orderItemValue.visibilityUserRemark
                        total = orderItemValue.total
                        selfLabel = orderItemValue.selfLabel
                        dispatchPrice = orderItemValue.dispatchPrice
                        dispatchTel = orderItemValue.dispatchTel
                        productPrice = orderItemValue.productPrice
                        status = orderItemValue.status
                        userRemark = orderItemValue.userRemark
                        createTime = orderItemValue.createTime
                        dispatchStatus = orderItemValue.dispatchStatus
                        deductionIntegralMoney = orderItemValue.deductionIntegralMoney
                        hasShopRemark = orderItemValue.hasShopRemark
                        shopRemark = orderItemValue.shopRemark
                        dispatchName = orderItemValue.dispatchName
                        userReturnStatusText = orderItemValue.userReturnStatusText
                        orderLists = orderItemValue.orderLists
                        returnOrderLists = orderItemValue.returnOrderLists
                        marketingDeductionMoney = orderItemValue.marketingDeductionMoney
                        returnOrderDeleteLists = orderItemValue.returnOrderDeleteLists
                        hasShopRemarkLayout = orderItemValue.hasShopRemarkLayout
                        consigneeContact = orderItemValue.consigneeContact
                        consigneeAddress = orderItemValue.consigneeAddress
                        consigneeName = orderItemValue.consigneeName
                    }
                    // Each amount is formatted through a string resource taken from the TextView
                    // that will show it; the plus and minus resources split charges from
                    // deductions.
                    totalText = mboundView11.resources.getString(R.string.format_left_plug_rmb, total)
                    dispatchPriceText = mboundView7.resources.getString(R.string.format_left_plug_rmb, dispatchPrice)
                    productPriceText = mboundView8.resources.getString(R.string.format_left_plug_rmb, productPrice)
                    deductionIntegralText = mboundView10.resources.getString(R.string.format_left_minus_rmb, deductionIntegralMoney)
                    hasReturnOrderLists = returnOrderLists != null
                    marketingDeductionText = mboundView9.resources.getString(R.string.format_left_minus_rmb, marketingDeductionMoney)
                    hasReturnOrderDeleteLists = returnOrderDeleteLists != null
                    // Records whether returnOrderLists is present: 0x400 when it is non-null,
                    // 0x200 otherwise. Only 0x400 is read below.
                    if (dirtyFlags and 0x53L != 0L) {
                        if (hasReturnOrderLists) {
                            dirtyFlags = dirtyFlags or 0x400L
                        } else {
                            dirtyFlags = dirtyFlags or 0x200L
                        }
                    }
                    // Same for returnOrderDeleteLists: 0x100 when non-null, 0x80 otherwise.
                    if (dirtyFlags and 0x53L != 0L) {
                        if (hasReturnOrderDeleteLists) {
                            dirtyFlags = dirtyFlags or 0x100L
                        } else {
                            dirtyFlags = dirtyFlags or 0x80L
                        }
                    }
                    statusName = status?.statusName
                    dispatchStatusName = dispatchStatus?.statusName
                }
                // Read whenever 0x73 matches, so a remark-only change still picks up the current
                // remark text.
                myShopRemark = orderItemValue?.myShopRemark
            }
            // Only the network-state bit, viewModel or full invalidation re-reads the network
            // state.
            if (dirtyFlags and 0x54L != 0L) {
                val viewModelOrderItemNetworkState = viewModel?.orderItemNetworkState
                updateLiveDataRegistration(2, viewModelOrderItemNetworkState)
                networkState = viewModelOrderItemNetworkState?.value
            }
        }
        // list sizes are only read when the matching list is non-null
        val returnOrderListsNotEmpty = if (dirtyFlags and 0x400L != 0L) (returnOrderLists?.size ?: 0) > 0 else false
        // Because 0x100 is only set when the list is non-null, the size check runs on a present
        // list.
        val returnOrderDeleteListsNotEmpty = dirtyFlags and 0x100L != 0L && (returnOrderDeleteLists?.size ?: 0) > 0
        var showReturnOrderDeleteLists = false
        var showReturnOrderLists = false
        if (dirtyFlags and 0x53L != 0L) {
            // A return list section is shown only when its list is non-null and non-empty.
            // Example: an empty returnOrderLists gives hasReturnOrderLists true but size 0, so
            // mboundView3 is hidden.
            showReturnOrderDeleteLists = if (hasReturnOrderDeleteLists) returnOrderDeleteListsNotEmpty else false
            showReturnOrderLists = if (hasReturnOrderLists) returnOrderListsNotEmpty else false
        }
        if (dirtyFlags and 0x53L != 0L) {
            deliveryMethodLayout.orderItem = orderItemValue
            DataBindingTextViewAdapter.setText(this.mboundView10, deductionIntegralText)
            DataBindingTextViewAdapter.setText(this.mboundView11, totalText)
            ViewBindingAdapter.showHide(this.mboundView12, visibilityUserRemark)
            DataBindingTextViewAdapter.setText(this.mboundView13, userRemark)
            // Both status badges always get colorPrimary as background, whatever the status value.
            val statusBgColor: Int? = getColorFromResource(this.mboundView14, R.color.colorPrimary)
            // A null status name leaves the badge's previous text in place instead of clearing it.
            if (statusName != null) {
                this.mboundView14.setStatusText(statusName)
            }
            if (statusBgColor != null) {
                this.mboundView14.setStatusBgColor(statusBgColor)
            }
            ViewBindingAdapter.showHide(this.mboundView15, hasShopRemarkLayout)
            DataBindingTextViewAdapter.setText(this.mboundView16, shopRemark)
            ViewBindingAdapter.showHide(this.mboundView16, hasShopRemark)
            ViewBindingAdapter.showHide(this.mboundView17, myShopRemarkEditable)
            ViewBindingAdapter.showHide(this.mboundView18, visibilityDispatch)
            // mboundView2, mboundView4 and mboundView6 receive the order, return and
            // deleted-return child lists, passed as they are, including null.
            LinearLayoutBindingAdapter.setOrderItemChild(this.mboundView2, orderLists)
            ViewBindingAdapter.showHide(this.mboundView20, visibilityDispatchPersonInfo)
            DataBindingTextViewAdapter.setText(this.mboundView21, dispatchName)
            DataBindingTextViewAdapter.setText(this.mboundView22, dispatchTel)
            // The dispatcher and consignee phone views get the same value twice, once as plain
            // text and once through setPhoneText.
            ViewBindingAdapter.setPhoneText(this.mboundView22, dispatchTel)
            DataBindingTextViewAdapter.setText(this.mboundView23, consigneeAddress)
            DataBindingTextViewAdapter.setText(this.mboundView24, selfLabel)
            DataBindingTextViewAdapter.setText(this.mboundView25, consigneeName)
            DataBindingTextViewAdapter.setText(this.mboundView26, consigneeContact)
            ViewBindingAdapter.setPhoneText(this.mboundView26, consigneeContact)
            ViewBindingAdapter.showHide(this.mboundView28, visibilityDispatchInOrderDetail)
            val dispatchStatusBgColor: Int? = getColorFromResource(this.mboundView28, R.color.colorPrimary)
            if (dispatchStatusName != null) {
                this.mboundView28.setStatusText(dispatchStatusName)
            }
            if (dispatchStatusBgColor != null) {
                this.mboundView28.setStatusBgColor(dispatchStatusBgColor)
            }
            ViewBindingAdapter.showHide(this.mboundView29, visibilitySelf)
            ViewBindingAdapter.showHide(this.mboundView3, showReturnOrderLists)
            // selfLabel, consigneeName and consigneeContact are each shown in two places, once
            // near mboundView24 to 26 and again in mboundView30 to 32.
            DataBindingTextViewAdapter.setText(this.mboundView30, selfLabel)
            DataBindingTextViewAdapter.setText(this.mboundView31, consigneeName)
            DataBindingTextViewAdapter.setText(this.mboundView32, consigneeContact)
            ViewBindingAdapter.setPhoneText(this.mboundView32, consigneeContact)
            DataBindingTextViewAdapter.setText(this.mboundView33, orderNo)
            TextViewBindingAdapter.setDateTime(this.mboundView34, createTime)
            DataBindingTextViewAdapter.setText(this.mboundView35, userReturnStatusText)
            // The button row gets the whole item; its button listener is set separately under mask
            // 0x48.
            this.mboundView36.orderItem = orderItemValue
            LinearLayoutBindingAdapter.setOrderItemChild(this.mboundView4, returnOrderLists)
            ViewBindingAdapter.showHide(this.mboundView5, showReturnOrderDeleteLists)
            LinearLayoutBindingAdapter.setOrderItemChild(this.mboundView6, returnOrderDeleteLists)
            DataBindingTextViewAdapter.setText(this.mboundView7, dispatchPriceText)
            DataBindingTextViewAdapter.setText(this.mboundView8, productPriceText)
            DataBindingTextViewAdapter.setText(this.mboundView9, marketingDeductionText)
        }
        // deliveryMethodLayout gets the view model only when the view model changes or on full
        // invalidation, not on item changes.
        if (dirtyFlags and 0x50L != 0L) {
            deliveryMethodLayout.viewModel = viewModel
        }
        if (dirtyFlags and 0x54L != 0L) {
            NetworkStateLayoutBindingAdapter.setNetworkState(this.mboundView1, networkState)
        }
        // This mask includes 0x20, so edits that change myShopRemark are pushed back into the
        // EditText on the next pass.
        if (dirtyFlags and 0x73L != 0L) {
            DataBindingTextViewAdapter.setText(this.mboundView17, myShopRemark)
        }
        // Only full invalidation sets 0x40, so the two-way text watcher and the long-click
        // listener are attached once per invalidateAll, not on every data change.
        if (dirtyFlags and 0x40L != 0L) {
            DataBindingTextViewAdapter.setTextWatcher(this.mboundView17, null, null, null, mboundView17androidTextAttrChanged)
            mboundView19.setOnLongClickListener(mCallback23)
        }
        // Runs for a new button listener or full invalidation, so a listener set before the first
        // pass is still applied.
        if (dirtyFlags and 0x48L != 0L) {
            mboundView36.orderDetailButtonListener = buttonListener
        }
    }
}
