/*
 * Binds a ReturnItem to a row of nine text views and adds a long-click listener to the view that
 * shows orderNo. The item is stored without observation, so only setItem and invalidateAll
 * schedule updates. Changes made inside a bound ReturnItem stay hidden until setItem is called
 * again. executeBindings takes and clears the bits 0x1 (item) and 0x2 (full rebind). It turns each
 * field into text and writes all nine views in one pass, attaching the listener only on a full
 * rebind.
 */
package com.renneno.jiedan.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as DataBindingTextViewAdapter

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R

import com.renneno.jiedan.BR
import com.renneno.jiedan.binding.TextViewBindingAdapter
import com.renneno.jiedan.constants.RefundStatus
import com.renneno.jiedan.constants.ReturnFullType
import com.renneno.jiedan.constants.ReturnType
import com.renneno.jiedan.data.model.ReturnItem
import com.renneno.jiedan.generated.callback.OnLongClickListener
import com.renneno.jiedan.ui.custom.PriceTextView

import java.util.Date

/**
 * Zero observed field slots are passed, matching onFieldChange always returning false. The view at
 * binding index 10 goes to the super constructor.
 */
class RecyclerItemMoreReturnBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<out Any>
) : RecyclerItemMoreReturnBinding(
    bindingComponent,
    view,
    0,
    bindings[10] as View
), OnLongClickListener.Listener {
    /**
     * 0x1 means a new item and 0x2 means rebind everything. After construction, every write
     * happens under synchronized(this).
     */
    var mDirtyFlags: Long
    val mboundView0: LinearLayout
    val mboundView1: TextView
    val mboundView2: TextView
    val mboundView3: TextView
    val mboundView4: TextView
    val mboundView5: TextView
    val mboundView6: TextView
    val mboundView7: TextView
    val mboundView8: PriceTextView
    val mboundView9: TextView
    val mCallback22: View.OnLongClickListener

    /**
     * mapBindings gathers the layout's 11 views, with moreEndView placed at index 10 through
     * sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds)
    )

    /**
     * Unlike an observed binding, this setter has no updateRegistration, so replacing the item is
     * the only way to refresh its texts.
     */
    public override fun setItem(item: ReturnItem?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    /**
     * Setting 0x2 alone makes the next pass rewrite every text and reattach the long-click
     * listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Only BR.item is accepted. Any other id returns false, and a non-ReturnItem value makes the
     * cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(variable as ReturnItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * No field slots are observed, so there is never a field change to react to.
     */
    override fun onFieldChange(
        localFieldId: Int, `object`: Any?, fieldId: Int
    ): Boolean {
        return false
    }

    /**
     * The bits are read and cleared under the lock, so a setItem that lands during binding
     * schedules another pass.
     */
    override fun executeBindings() {
        var itemUpdateUser: String? = null
        var stringValueItemRefundStatus: String? = null
        var stringValueOfItemReturnNum: String? = null
        var stringValueOfItemRefundMoney: String? = null
        var stringValueItemFullTypeItemType: String? = null
        var itemOrderNo: String? = null
        var itemConsigneeName: String? = null
        var itemConsigneeAddress: String? = null
        var itemFullType: ReturnFullType? = null
        var itemType: ReturnType? = null
        var itemRefundMoney: Float? = 0f
        var itemUpdateDate: Date? = null
        var itemRefundStatus: RefundStatus? = null
        var safeUnboxItemRefundMoney: Float
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem
        var itemReturnNum: Int? = null // item.returnNum
        // Both bits share mask 0x3, so a new item or a full rebind rewrites all nine views
        // together.
        if (dirtyFlags and 0x3L != 0L) {

            if (item != null) {
                // read item.refundStatus
                itemRefundStatus = item.refundStatus
                // read item.updateUser
                itemUpdateUser = item.updateUser
                // read item.orderNo
                itemOrderNo = item.orderNo
                // read item.returnNum
                itemReturnNum = item.returnNum
                // read item.consigneeName
                itemConsigneeName = item.consigneeName
                // read item.consigneeAddress
                itemConsigneeAddress = item.consigneeAddress
                // read item.fullType
                itemFullType = item.fullType
                // read item.type
                itemType = item.type
                // read item.refundMoney
                itemRefundMoney = item.refundMoney
                // read item.updateDate
                itemUpdateDate = item.updateDate
            }

            // A null refundStatus leaves the text null. Otherwise its toString is shown.
            if (itemRefundStatus != null) {
                // read item.refundStatus.toString()
                stringValueItemRefundStatus = itemRefundStatus.toString()
            }
            // read String.valueOf(ViewDataBinding.safeUnbox(item.returnNum))
            stringValueOfItemReturnNum = ViewDataBinding.safeUnbox(itemReturnNum).toString()

            // read ViewDataBinding.safeUnbox(item.refundMoney)
            safeUnboxItemRefundMoney = ViewDataBinding.safeUnbox(itemRefundMoney)

            // read ("" + item.fullType) + item.type
            stringValueItemFullTypeItemType =
                java.lang.StringBuilder().append("").append(itemFullType).toString() + itemType

            stringValueOfItemRefundMoney = safeUnboxItemRefundMoney.toString()
        }
        if (dirtyFlags and 0x3L != 0L) {
            DataBindingTextViewAdapter.setText(this.mboundView1, stringValueItemRefundStatus)
            // The raw Date is handed to TextViewBindingAdapter.setDateTime, which decides how it
            // is shown.
            TextViewBindingAdapter.setDateTime(this.mboundView2,
                itemUpdateDate)
            DataBindingTextViewAdapter.setText(this.mboundView3, itemOrderNo)
            DataBindingTextViewAdapter.setText(this.mboundView4,
                stringValueItemFullTypeItemType)
            DataBindingTextViewAdapter.setText(this.mboundView5, itemConsigneeName)
            DataBindingTextViewAdapter.setText(this.mboundView6, itemConsigneeAddress)
            DataBindingTextViewAdapter.setText(this.mboundView7,
                stringValueOfItemReturnNum)
            DataBindingTextViewAdapter.setText(this.mboundView8,
                stringValueOfItemRefundMoney)
            DataBindingTextViewAdapter.setText(this.mboundView9, itemUpdateUser)
        }
        // The listener goes only on mboundView3 and only during a full rebind.
        if (dirtyFlags and 0x2L != 0L) {
            mboundView3.setOnLongClickListener(mCallback22)
        }
    }

    // callback impls
    private fun _mcallback22(view: View?): Boolean {
        // a long click requires a bound item
        mItem!!
        return true
    }

    /**
     * sourceId is not checked because the only long-click listener was created with id 1.
     */
    override fun _internalCallbackOnLongClick(sourceId: Int, callbackArg: View?): Boolean {
        return _mcallback22(callbackArg)
    }

    /**
     * The -1 is replaced by 0x2 before requestRebind, so the first pass is a full bind.
     */
    init {
        mDirtyFlags = -0x1L
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as TextView
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as TextView
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as TextView
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as TextView
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as TextView
        mboundView5.setTag(null)
        mboundView6 = bindings[6] as TextView
        mboundView6.setTag(null)
        mboundView7 = bindings[7] as TextView
        mboundView7.setTag(null)
        mboundView8 = bindings[8] as PriceTextView
        mboundView8.setTag(null)
        mboundView9 = bindings[9] as TextView
        mboundView9.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // listeners
        mCallback22 = OnLongClickListener(this, 1)
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    companion object {
        /**
         * Views without binding expressions still need a slot. Here userAgree's counterpart is
         * moreEndView at index 10.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(com.renneno.jiedan.R.id.moreEndView, 10)

        }
    }
}
