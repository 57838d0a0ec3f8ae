/*
 * Binds a new-order detail layout to an OrderDetailViewModel and an OnNewOrderButtonListener. The
 * view model's orderItem LiveData is observed in slot 0 and the OrderItem it holds is observed in
 * slot 1, so both replacing the item and a change inside it mark the order views dirty. The dirty
 * bits are 0x1 for the LiveData, 0x2 for the OrderItem, 0x4 for the listener, 0x8 for the view
 * model and 0x10 for full invalidation. executeBindings reads the item's fields once, formats the
 * money texts from string resources and fills about twenty views. A click on the close button
 * comes back through _internalCallbackOnClick to whichever listener is set when the click happens.
 */
package com.renneno.jiedan.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as DataBindingTextViewAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.renneno.jiedan.BR
import com.renneno.jiedan.R
import com.renneno.jiedan.binding.TableLayoutBindingAdapter
import com.renneno.jiedan.binding.TextViewBindingAdapter
import com.renneno.jiedan.binding.ViewBindingAdapter
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.data.model.OrderItemChild
import com.renneno.jiedan.generated.callback.OnClickListener
import com.renneno.jiedan.ui.custom.DeleteTextView
import com.renneno.jiedan.ui.custom.DispatchModeLayout
import com.renneno.jiedan.ui.custom.OnNewOrderButtonListener
import com.renneno.jiedan.ui.custom.OrderButtonLayout
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailViewModel
import java.util.Date
import androidx.databinding.library.R as DataBindingR

/**
 * The four views passed to the base class come from the slots that sViewsWithIds gives to
 * titleView, singleLayout, moreLayout and moreRecyclerView (19 to 22); this class never writes to
 * them.
 */
class ActivityNewOrderBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : ActivityNewOrderBinding(component, view, 2, os[21] as LinearLayout?, os[22] as RecyclerView?, os[20] as LinearLayout?, os[19] as TextView?), OnClickListener.Listener {
    var mDirtyFlags: Long = -1L
    /**
     * Created once in init with source id 1, and attached to mboundView1 only when the 0x10 bit is
     * set, so later listener or view-model changes do not re-attach it.
     */
    val mCallback24: View.OnClickListener
    val mboundView0: LinearLayout
    val mboundView1: TextView
    val mboundView10: TextView
    val mboundView11: TextView
    val mboundView12: DeleteTextView
    val mboundView13: DeleteTextView
    val mboundView14: LinearLayout
    val mboundView15: TextView
    val mboundView16: LinearLayout
    val mboundView17: TextView
    val mboundView18: OrderButtonLayout
    val mboundView2: TextView
    val mboundView3: TextView
    val mboundView4: TextView
    val mboundView5: TableRow
    val mboundView6: TextView
    val mboundView7: TextView
    val mboundView8: DispatchModeLayout
    val mboundView9: TableLayout

    /**
     * The array has 23 slots: indices 0 to 18 hold the bound views read in init, and 19 to 22 hold
     * the id views listed in sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 23, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            // 16 is the 0x10 bit. It is part of both masks 0x1b and 0x14, and it is the only bit
            // that attaches the click listener, so that step runs only after a full invalidation.
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Two variables are accepted, listener and viewModel; any other id returns false.
        if (BR.listener == variableId) {
            setListener(variable as OnNewOrderButtonListener?)
        } else if (BR.viewModel == variableId) {
            setViewModel(variable as OrderDetailViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setListener(Listener: OnNewOrderButtonListener?) {
        mListener = Listener
        synchronized(this) {
            // The 0x4 bit only reaches the 0x14 step, so a new listener is handed to mboundView18
            // without reformatting any order data.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.listener)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: OrderDetailViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            // 0x8 is inside 0x1b, so switching the view model re-reads orderItem and refills every
            // order view.
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot 0 is the LiveData and slot 1 is the OrderItem object; executeBindings assigns both
        // with updateLiveDataRegistration and updateRegistration.
        when (localFieldId) {
            0 -> return onChangeViewModelOrderItem(`object` as LiveData<OrderItem?>?, fieldId)
            1 -> return onChangeViewModelOrderItemOrderItem(`object` as OrderItem?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelOrderItem(ViewModelOrderItem: LiveData<OrderItem?>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelOrderItemOrderItem(ViewModelOrderItemOrderItem: OrderItem?, fieldId: Int): Boolean {
        // For the OrderItem only BR._all is handled; a notification for a single property id
        // returns false and does not rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val listener: OnNewOrderButtonListener? = mListener
        val viewModel: OrderDetailViewModel? = mViewModel
        var viewModelOrderItemHasReductMoney = false
        var viewModelOrderItemVisibilitySelf = false
        var viewModelOrderItemVisibilityUserRemark = false
        var viewModelOrderItemUserRemark: String? = null
        var viewModelOrderItemOrderNo: String? = null
        var viewModelOrderItemCreateTime: Date? = null
        var viewModelOrderItemConsigneeText: String? = null
        var viewModelOrderItemConsigneeAddress: String? = null
        var viewModelOrderItemSelfLabel: String? = null
        var viewModelOrderItemOrderLists: List<OrderItemChild>? = null
        var viewModelOrderItemPaymentMoneyText: String? = null
        var viewModelOrderItemRefundMoneyText: String? = null
        var viewModelOrderItemTotalText: String? = null
        var viewModelOrderItemDispatchPriceText: String? = null
        var viewModelOrderItem2: OrderItem? = null
        // 0x1b covers every bit except the listener bit 0x4: the LiveData, the OrderItem, the view
        // model and full invalidation.
        if (dirtyFlags and 0x1bL != 0L) {
            val viewModelOrderItem = if (viewModel != null) viewModel.orderItem else null
            // The LiveData is registered before its value is read, and then the value itself is
            // registered in slot 1. A null view model or a null value registers null in these
            // slots, and the views below get the defaults declared above.
            updateLiveDataRegistration(0, viewModelOrderItem)
            if (viewModelOrderItem != null) {
                viewModelOrderItem2 = viewModelOrderItem.value
            }
            updateRegistration(1, viewModelOrderItem2)
            var viewModelOrderItemPaymentMoney: Float? = null
            // When there is no item, refund and dispatch price fall back to 0f while payment and
            // total stay null; all four are still passed to getString.
            var viewModelOrderItemRefundMoney = 0f
            var viewModelOrderItemTotal: Float? = null
            var viewModelOrderItemDispatchPrice = 0f
            if (viewModelOrderItem2 != null) {
                viewModelOrderItemPaymentMoney = viewModelOrderItem2.paymentMoney
                viewModelOrderItemVisibilitySelf = viewModelOrderItem2.visibilitySelf
                viewModelOrderItemOrderNo = viewModelOrderItem2.orderNo
                viewModelOrderItemRefundMoney = viewModelOrderItem2.refundMoney
                viewModelOrderItemVisibilityUserRemark = viewModelOrderItem2.visibilityUserRemark
                viewModelOrderItemConsigneeText = viewModelOrderItem2.consigneeText
                viewModelOrderItemOrderLists = viewModelOrderItem2.orderLists
                viewModelOrderItemHasReductMoney = viewModelOrderItem2.hasReductMoney
                viewModelOrderItemSelfLabel = viewModelOrderItem2.selfLabel
                viewModelOrderItemTotal = viewModelOrderItem2.total
                viewModelOrderItemDispatchPrice = viewModelOrderItem2.dispatchPrice
                viewModelOrderItemUserRemark = viewModelOrderItem2.userRemark
                viewModelOrderItemCreateTime = viewModelOrderItem2.createTime
                viewModelOrderItemConsigneeAddress = viewModelOrderItem2.consigneeAddress
            }
            // Each money text comes from a resource format with one argument, resolved through the
            // resources of the view that will show it.
            viewModelOrderItemPaymentMoneyText = mboundView15.getResources().getString(R.string.format_left_plug_rmb, viewModelOrderItemPaymentMoney)
            viewModelOrderItemRefundMoneyText = mboundView11.getResources().getString(R.string.format_left_minus_rmb, viewModelOrderItemRefundMoney)
            viewModelOrderItemTotalText = mboundView13.getResources().getString(R.string.format_left_plug_rmb, viewModelOrderItemTotal)
            viewModelOrderItemDispatchPriceText = mboundView10.getResources().getString(R.string.format_left_plug_rmb, viewModelOrderItemDispatchPrice)
        }
        if (dirtyFlags and 0x10L != 0L) {
            // Only a full invalidation attaches the stored callback; it forwards clicks to
            // _internalCallbackOnClick.
            mboundView1.setOnClickListener(mCallback24)
        }
        if (dirtyFlags and 0x1bL != 0L) {
            DataBindingTextViewAdapter.setText(mboundView10, viewModelOrderItemDispatchPriceText)
            DataBindingTextViewAdapter.setText(mboundView11, viewModelOrderItemRefundMoneyText)
            // hasReductMoney drives three views together: the delete line on mboundView12 and on
            // mboundView13, and whether mboundView14 is shown.
            mboundView12.showDeleteLine = viewModelOrderItemHasReductMoney
            DataBindingTextViewAdapter.setText(mboundView13, viewModelOrderItemTotalText)
            mboundView13.showDeleteLine = viewModelOrderItemHasReductMoney
            ViewBindingAdapter.showHide(mboundView14, viewModelOrderItemHasReductMoney)
            DataBindingTextViewAdapter.setText(mboundView15, viewModelOrderItemPaymentMoneyText)
            ViewBindingAdapter.showHide(mboundView16, viewModelOrderItemVisibilityUserRemark)
            DataBindingTextViewAdapter.setText(mboundView17, viewModelOrderItemUserRemark)
            // mboundView18 and mboundView8 are given the whole OrderItem, or null, and take their
            // own fields from it.
            mboundView18.orderItem = viewModelOrderItem2
            DataBindingTextViewAdapter.setText(mboundView2, viewModelOrderItemOrderNo)
            TextViewBindingAdapter.setDateTime(mboundView3, viewModelOrderItemCreateTime)
            DataBindingTextViewAdapter.setText(mboundView4, viewModelOrderItemConsigneeAddress)
            ViewBindingAdapter.showHide(mboundView5, viewModelOrderItemVisibilitySelf)
            DataBindingTextViewAdapter.setText(mboundView6, viewModelOrderItemSelfLabel)
            DataBindingTextViewAdapter.setText(mboundView7, viewModelOrderItemConsigneeText)
            mboundView8.orderItem = viewModelOrderItem2
            // The item list can be null when there is no OrderItem; both false flags are passed
            // straight to TableLayoutBindingAdapter.setItemList.
            TableLayoutBindingAdapter.setItemList(mboundView9, viewModelOrderItemOrderLists, false, false)
        }
        if (dirtyFlags and 0x14L != 0L) {
            // Runs only for the listener bit or full invalidation, so a view-model change keeps
            // the listener already set on mboundView18.
            mboundView18.newOrderButtonListener = listener
        }
    }

    // Listener Stub Implementations

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // The listener is read when the click happens, not when the callback was attached, so a
        // later setListener takes effect at once; with no listener the click does nothing.
        // sourceId is not checked because only one callback, id 1, is created.
        val listener: OnNewOrderButtonListener? = mListener
        val listenerNotNull = listener != null
        if (listenerNotNull) {
            listener!!.onCloseButtonClick()
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The values are slot indices in the os array from mapBindings and match the os[19] to
            // os[22] casts in the primary constructor header.
            sViewsWithIds.put(R.id.titleView, 19)
            sViewsWithIds.put(R.id.singleLayout, 20)
            sViewsWithIds.put(R.id.moreLayout, 21)
            sViewsWithIds.put(R.id.moreRecyclerView, 22)
        }
    }

    init {
        mboundView0 = os[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView1 = os[1] as TextView
        mboundView1.setTag(null)
        mboundView10 = os[10] as TextView
        mboundView10.setTag(null)
        mboundView11 = os[11] as TextView
        mboundView11.setTag(null)
        mboundView12 = os[12] as DeleteTextView
        mboundView12.setTag(null)
        mboundView13 = os[13] as DeleteTextView
        mboundView13.setTag(null)
        mboundView14 = os[14] as LinearLayout
        mboundView14.setTag(null)
        mboundView15 = os[15] as TextView
        mboundView15.setTag(null)
        mboundView16 = os[16] as LinearLayout
        mboundView16.setTag(null)
        mboundView17 = os[17] as TextView
        mboundView17.setTag(null)
        mboundView18 = os[18] as OrderButtonLayout
        mboundView18.setTag(null)
        mboundView2 = os[2] as TextView
        mboundView2.setTag(null)
        mboundView3 = os[3] as TextView
        mboundView3.setTag(null)
        mboundView4 = os[4] as TextView
        mboundView4.setTag(null)
        mboundView5 = os[5] as TableRow
        mboundView5.setTag(null)
        mboundView6 = os[6] as TextView
        mboundView6.setTag(null)
        mboundView7 = os[7] as TextView
        mboundView7.setTag(null)
        mboundView8 = os[8] as DispatchModeLayout
        mboundView8.setTag(null)
        mboundView9 = os[9] as TableLayout
        mboundView9.setTag(null)
        // Tagging the root with this binding lets the library find the binding from the view
        // later.
        view.setTag(DataBindingR.id.dataBinding, this)
        mCallback24 = OnClickListener(this, 1)
        synchronized(this) {
            // Starts with only the full-invalidation bit, which is in every mask, so the first
            // pass fills all views and attaches the click callback.
            mDirtyFlags = 16L
        }
        requestRebind()
    }
}
