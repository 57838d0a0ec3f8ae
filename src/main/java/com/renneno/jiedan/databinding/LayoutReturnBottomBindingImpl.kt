/*
 * Shows the price breakdown of a return on a card, taken from a ReturnProductData item, and fills
 * the refund-amount EditText and its hint. The item is observed in slot 0, and each property
 * notification id maps to its own dirty bit: 0x2 old total, 0x4 new total, 0x8 money-off, 0x10
 * part price text, 0x20 refund minimum, 0x40 refund text and 0x80 refund maximum. 0x1 marks a new
 * item and 0x100 a full invalidation. executeBindings builds a text only when its property bit,
 * 0x1 or 0x100 is set, and while doing so it writes the refund range back into the item.
 */
package com.renneno.jiedan.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as DataBindingTextViewAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import com.google.android.material.button.MaterialButton
import com.renneno.jiedan.BR
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.ReturnProductData
import java.math.BigDecimal

/**
 * os[7] is the confirm button found through sViewsWithIds, and os[5] is the refund edit, which
 * this class later uses as returnMoneyEdit.
 */
class LayoutReturnBottomBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : LayoutReturnBottomBinding(component, view, 1, os[7] as MaterialButton?, os[5] as EditText?) {
    var mDirtyFlags: Long = -1L
    val mboundView0: CardView
    val mboundView1: TextView
    val mboundView2: TextView
    val mboundView3: TextView
    val mboundView4: TextView
    val mboundView6: TextView

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds))

    override fun invalidateAll() {
        synchronized(this) {
            // 256 is 0x100, which is part of every mask tested in executeBindings, so all texts
            // and the hint are rebuilt.
            mDirtyFlags = 256L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(variable as ReturnProductData?)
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

    override fun setItem(Item: ReturnProductData?) {
        // Registration comes before the assignment so the new item's notifications arrive in slot
        // 0 and reach onChangeItem; passing null stops observing the old item.
        updateRegistration(0, Item)
        mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeItem(`object` as ReturnProductData?, fieldId)
        }
        return false
    }

    private fun onChangeItem(Item: ReturnProductData?, fieldId: Int): Boolean {
        // Any field id not listed here returns false and leaves the flags unchanged, so it causes
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == BR.oldOrderTotalPrice) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == BR.newOrderTotalPrice) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        } else if (fieldId == BR.moneyOffPrice) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        } else if (fieldId == BR.partPriceText) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        } else if (fieldId == BR.returnMoneyMin) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        } else if (fieldId == BR.returnMoneyText) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        } else if (fieldId == BR.returnMoneyMax) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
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
        var mItemReturnMoneyHint: String? = null
        var mItemNewOrderTotalPriceText: String? = null
        var mItemOldOrderTotalPriceText: String? = null
        var mItemReturnMoneyMinText: String? = null
        var mItemMoneyOffPriceText: String? = null
        var mItemPartPriceText: String? = null
        var mItemReturnMoneyText: String? = null
        val item: ReturnProductData? = mItem
        // 0x1ff is the union of all nine bits; when item is null every text below stays null.
        if (dirtyFlags and 0x1ffL != 0L) {
            // The mask is refund minimum, new item or full invalidation. This step runs before the
            // 0x181 step so the minimum text reads the value just stored in the item.
            if (dirtyFlags and 0x121L != 0L && item != null) {
                // work out the allowed refund range and show it as "min-max"
                item.returnMoneyMin = item.partPrice.multiply(item.moneyOffRatio).setScale(2, BigDecimal.ROUND_HALF_UP)
                // Example: partPrice 50.00 and moneyOffRatio 0.9 give a minimum of 45.00; with old
                // total 100 and money-off 10, 100-10-50=40>0 so the maximum is 50.00 and the hint
                // reads "45.00-50.00". With old total 55 the difference is -5 and the maximum
                // becomes 55-10=45. A difference of exactly 0 takes the else branch, which then
                // equals partPrice anyway.
                if (item.oldOrderTotalPrice.subtract(item.moneyOffPrice).subtract(item.partPrice).toDouble() > 0) {
                    item.returnMoneyMax = item.partPrice
                } else {
                    item.returnMoneyMax = item.oldOrderTotalPrice.subtract(item.moneyOffPrice)
                }
                mItemReturnMoneyHint = item.returnMoneyMin.toString() + "-" + item.returnMoneyMax
            }
            if (dirtyFlags and 0x111L != 0L && item != null) {
                mItemPartPriceText = item.partPriceText
            }
            if (dirtyFlags and 0x105L != 0L && item != null) {
                mItemNewOrderTotalPriceText = StringBuilder().append("\uffe5").append(item.newOrderTotalPrice.setScale(2, BigDecimal.ROUND_HALF_UP)).toString()
            }
            if (dirtyFlags and 0x181L != 0L && item != null) {
                val returnMoneyMin: String = item.returnMoneyMin.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                // The minimum is rounded to two places again and followed by a fixed suffix; the
                // 0x80 bit also reaches this step, so a change to the maximum rewrites this text.
                mItemReturnMoneyMinText = "\uffe5" + returnMoneyMin + "(\u6309\u7167\u6ee1\u51cf\u4f18\u60e0\u8ba1\u7b97\u540e\u7684\u9000\u6b3e\u91d1\u989d)"
            }
            if (dirtyFlags and 0x103L != 0L && item != null) {
                // Unlike the other amounts, the old total is appended without setScale, so it
                // shows at whatever scale the BigDecimal already has.
                mItemOldOrderTotalPriceText = StringBuilder().append("\uffe5").append(item.oldOrderTotalPrice).toString()
            }
            if (dirtyFlags and 0x109L != 0L && item != null) {
                mItemMoneyOffPriceText = StringBuilder().append("\uffe5").append(item.moneyOffPrice.setScale(2, BigDecimal.ROUND_HALF_UP)).toString()
            }
            if (dirtyFlags and 0x141L != 0L && item != null) {
                mItemReturnMoneyText = item.returnMoneyText
            }
        }
        if (dirtyFlags and 0x103L != 0L) {
            DataBindingTextViewAdapter.setText(mboundView1, mItemOldOrderTotalPriceText)
        }
        if (dirtyFlags and 0x105L != 0L) {
            DataBindingTextViewAdapter.setText(mboundView2, mItemNewOrderTotalPriceText)
        }
        if (dirtyFlags and 0x109L != 0L) {
            DataBindingTextViewAdapter.setText(mboundView3, mItemMoneyOffPriceText)
        }
        if (dirtyFlags and 0x111L != 0L) {
            DataBindingTextViewAdapter.setText(mboundView4, mItemPartPriceText)
        }
        if (dirtyFlags and 0x181L != 0L) {
            DataBindingTextViewAdapter.setText(mboundView6, mItemReturnMoneyMinText)
        }
        if (dirtyFlags and 0x121L != 0L) {
            // The hint is set only under 0x121, so a change to the maximum alone (0x80) does not
            // refresh the "min-max" hint.
            returnMoneyEdit.setHint(mItemReturnMoneyHint)
        }
        if (dirtyFlags and 0x141L != 0L) {
            // This writes into the editable field; because 0x1 is part of 0x141, setting a new
            // item replaces the field's text with item.returnMoneyText.
            DataBindingTextViewAdapter.setText(returnMoneyEdit, mItemReturnMoneyText)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Only the confirm button is mapped by id, to slot 7; the other views are found in the
            // bound slots.
            sViewsWithIds.put(com.renneno.jiedan.R.id.returnConfirmButton, 7)
        }
    }

    init {
        mboundView0 = os[0] as CardView
        mboundView0.setTag(null)
        mboundView1 = os[1] as TextView
        mboundView1.setTag(null)
        mboundView2 = os[2] as TextView
        mboundView2.setTag(null)
        mboundView3 = os[3] as TextView
        mboundView3.setTag(null)
        mboundView4 = os[4] as TextView
        mboundView4.setTag(null)
        mboundView6 = os[6] as TextView
        mboundView6.setTag(null)
        // returnMoneyEdit comes from os[5] through the base constructor; its tag is cleared the
        // same way as the bound views above.
        returnMoneyEdit.setTag(null)
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // Starts with only the full-invalidation bit, so the first pass computes the range and
            // fills every text.
            mDirtyFlags = 256L
        }
        requestRebind()
    }
}
