package com.renneno.jiedan.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as PrintCommands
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

class ActivityNewOrderBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : ActivityNewOrderBinding(component, view, 2, os[21] as LinearLayout?, os[22] as RecyclerView?, os[20] as LinearLayout?, os[19] as TextView?), OnClickListener.Listener {
    var mDirtyFlags: Long = (-1).toLong()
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

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 23, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            setListener(variable as OnNewOrderButtonListener?)
        } else if (28 == variableId) {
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
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: OrderDetailViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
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
        val Listener: OnNewOrderButtonListener? = mListener
        val ViewModel: OrderDetailViewModel? = mViewModel
        var ViewModelOrderItemHasReductMoney = false
        var ViewModelOrderItemVisibilitySelf = false
        var ViewModelOrderItemVisibilityUserRemark = false
        var ViewModelOrderItemUserRemark: String? = null
        var ViewModelOrderItemOrderNo: String? = null
        var ViewModelOrderItemCreateTime: Date? = null
        var ViewModelOrderItemConsigneeText: String? = null
        var ViewModelOrderItemConsigneeAddress: String? = null
        var ViewModelOrderItemSelfLabel: String? = null
        var ViewModelOrderItemOrderLists: List<OrderItemChild>? = null
        var ViewModelOrderItemPaymentMoneyText: String? = null
        var ViewModelOrderItemRefundMoneyText: String? = null
        var ViewModelOrderItemTotalText: String? = null
        var ViewModelOrderItemDispatchPriceText: String? = null
        var ViewModelOrderItem2: OrderItem? = null
        if (dirtyFlags and 0x1bL != 0L) {
            val ViewModelOrderItem = if (ViewModel != null) ViewModel.orderItem else null
            updateLiveDataRegistration(0, ViewModelOrderItem)
            if (ViewModelOrderItem != null) {
                ViewModelOrderItem2 = ViewModelOrderItem.value
            }
            updateRegistration(1, ViewModelOrderItem2)
            var ViewModelOrderItemPaymentMoney: Float? = null
            var ViewModelOrderItemRefundMoney = 0f
            var ViewModelOrderItemTotal: Float? = null
            var ViewModelOrderItemDispatchPrice = 0f
            if (ViewModelOrderItem2 != null) {
                ViewModelOrderItemPaymentMoney = ViewModelOrderItem2.paymentMoney
                ViewModelOrderItemVisibilitySelf = ViewModelOrderItem2.visibilitySelf
                ViewModelOrderItemOrderNo = ViewModelOrderItem2.orderNo
                ViewModelOrderItemRefundMoney = ViewModelOrderItem2.refundMoney
                ViewModelOrderItemVisibilityUserRemark = ViewModelOrderItem2.visibilityUserRemark
                ViewModelOrderItemConsigneeText = ViewModelOrderItem2.consigneeText
                ViewModelOrderItemOrderLists = ViewModelOrderItem2.orderLists
                ViewModelOrderItemHasReductMoney = ViewModelOrderItem2.hasReductMoney
                ViewModelOrderItemSelfLabel = ViewModelOrderItem2.selfLabel
                ViewModelOrderItemTotal = ViewModelOrderItem2.total
                ViewModelOrderItemDispatchPrice = ViewModelOrderItem2.dispatchPrice
                ViewModelOrderItemUserRemark = ViewModelOrderItem2.userRemark
                ViewModelOrderItemCreateTime = ViewModelOrderItem2.createTime
                ViewModelOrderItemConsigneeAddress = ViewModelOrderItem2.consigneeAddress
            }
            ViewModelOrderItemPaymentMoneyText = mboundView15.getResources().getString(R.string.format_left_plug_rmb, ViewModelOrderItemPaymentMoney)
            ViewModelOrderItemRefundMoneyText = mboundView11.getResources().getString(R.string.format_left_minus_rmb, ViewModelOrderItemRefundMoney)
            ViewModelOrderItemTotalText = mboundView13.getResources().getString(R.string.format_left_plug_rmb, ViewModelOrderItemTotal)
            ViewModelOrderItemDispatchPriceText = mboundView10.getResources().getString(R.string.format_left_plug_rmb, ViewModelOrderItemDispatchPrice)
        }
        if (dirtyFlags and 0x10L != 0L) {
            mboundView1.setOnClickListener(mCallback24)
        }
        if (dirtyFlags and 0x1bL != 0L) {
            PrintCommands.setText(mboundView10, ViewModelOrderItemDispatchPriceText)
            PrintCommands.setText(mboundView11, ViewModelOrderItemRefundMoneyText)
            mboundView12.showDeleteLine = ViewModelOrderItemHasReductMoney
            PrintCommands.setText(mboundView13, ViewModelOrderItemTotalText)
            mboundView13.showDeleteLine = ViewModelOrderItemHasReductMoney
            ViewBindingAdapter.showHide(mboundView14, ViewModelOrderItemHasReductMoney)
            PrintCommands.setText(mboundView15, ViewModelOrderItemPaymentMoneyText)
            ViewBindingAdapter.showHide(mboundView16, ViewModelOrderItemVisibilityUserRemark)
            PrintCommands.setText(mboundView17, ViewModelOrderItemUserRemark)
            mboundView18.orderItem = ViewModelOrderItem2
            PrintCommands.setText(mboundView2, ViewModelOrderItemOrderNo)
            TextViewBindingAdapter.setDateTime(mboundView3, ViewModelOrderItemCreateTime)
            PrintCommands.setText(mboundView4, ViewModelOrderItemConsigneeAddress)
            ViewBindingAdapter.showHide(mboundView5, ViewModelOrderItemVisibilitySelf)
            PrintCommands.setText(mboundView6, ViewModelOrderItemSelfLabel)
            PrintCommands.setText(mboundView7, ViewModelOrderItemConsigneeText)
            mboundView8.orderItem = ViewModelOrderItem2
            TableLayoutBindingAdapter.setItemList(mboundView9, ViewModelOrderItemOrderLists, false, false)
        }
        if (dirtyFlags and 0x14L != 0L) {
            mboundView18.newOrderButtonListener = Listener
        }
    }

    // Listener Stub Implementations

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val Listener: OnNewOrderButtonListener? = mListener
        val ListenerNotNull = Listener != null
        if (ListenerNotNull) {
            Listener!!.onCloseButtonClick()
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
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
        view.setTag(DataBindingR.id.dataBinding, this)
        mCallback24 = OnClickListener(this, 1)
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }
}
