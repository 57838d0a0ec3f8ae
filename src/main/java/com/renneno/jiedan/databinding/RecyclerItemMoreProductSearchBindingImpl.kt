package com.renneno.jiedan.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as PrintCommands

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R

import com.renneno.jiedan.binding.ImageViewBindingAdapter
import com.renneno.jiedan.data.model.Product
import com.renneno.jiedan.generated.callback.OnClickListener
import com.renneno.jiedan.ui.custom.PriceTextView
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.ReturnProductData
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.RowItemViewModel

class RecyclerItemMoreProductSearchBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, view: View, bindings: Array<out Any>
) : RecyclerItemMoreProductSearchBinding(bindingComponent, view, 1,bindings[1] as ImageView
    ,bindings[9] as View), OnClickListener.Listener {
    var mDirtyFlags: Long
    val mboundView0: LinearLayout
    val mboundView2: TextView
    val mboundView3: TextView
    val mboundView4: PriceTextView
    val mboundView5: TextView
    val mboundView6: ImageButton
    val mboundView7: TextView
    val mboundView8: ImageButton
    val mCallback7: View.OnClickListener
    val mCallback6: View.OnClickListener

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds)
    )

    public override fun setItem(item: Product?) {
        updateRegistration(0, item)
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    public override fun setViewModel(viewModel: RowItemViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            setItem(variable as Product?)
        } else if (28 == variableId) {
            setViewModel(variable as RowItemViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    private fun onChangeItem(
        Item: Product?, fieldId: Int
    ): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            true
        } else if (fieldId == 7) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            true
        } else {
            false
        }
    }

    override fun onFieldChange(
        localFieldId: Int, `object`: Any?, fieldId: Int
    ): Boolean {
        return when (localFieldId) {
            0 -> onChangeItem(
                `object` as Product?, fieldId
            )
            else -> false
        }
    }

    override fun executeBindings() {
        var jFloatValueItemPrice: Float? = 0f
        var itemImageUrl: String? = null
        var itemBarCode: String? = null
        var itemTitle: String? = null
        var itemUnit: String? = null
        var stringValueItemPrice: String? = null
        var javaLangStringSlashItemUnit: String? = null
        var stringValueItemUnitPlaceItemLocalNum: String? = null
        var ItemLocalNum = 0
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val Item = mItem
        val longOr = dirtyFlags and 0xdL
        if (longOr != 0L) {
            var longItemPriceValueSafeUnboxItemPrice = 0f
            if (longOr and 0x9L != 0L) {
                if (Item != null) {
                    // read Item.unit
                    itemUnit = Item.unit
                    // read Item.title
                    itemTitle = Item.title
                    // read Item.imgUrl
                    itemImageUrl = Item.imgUrl
                    // read Item.barCode
                    itemBarCode = Item.barCode
                    // read Item.price
                    jFloatValueItemPrice = Item.price
                }
                longItemPriceValueSafeUnboxItemPrice = ViewDataBinding.safeUnbox(jFloatValueItemPrice)
                javaLangStringSlashItemUnit = java.lang.StringBuilder().append("/").append(itemUnit).toString()
                stringValueItemPrice = longItemPriceValueSafeUnboxItemPrice.toString()
            }
            if (Item != null) {
                // read Item.localNum
                ItemLocalNum = Item.localNum
            }

            stringValueItemUnitPlaceItemLocalNum = ItemLocalNum.toString()
        }
        if (longOr and 0x9L != 0L) {
            ImageViewBindingAdapter.setImageUrl(this.goodsCoverView, itemImageUrl)
            PrintCommands.setText(mboundView2, itemTitle)
            PrintCommands.setText(mboundView3, itemBarCode)
            PrintCommands.setText(mboundView4, stringValueItemPrice)
            PrintCommands.setText(mboundView5, javaLangStringSlashItemUnit)
        }
        if (longOr and 0x8L != 0L) {
            mboundView6.setOnClickListener(mCallback6)
            mboundView8.setOnClickListener(mCallback7)
        }
        if (longOr != 0L) {
            PrintCommands.setText(this.mboundView7, stringValueItemUnitPlaceItemLocalNum)
        }
    }

    // callback impls
    private fun _mcallback7(view: View?) {
        // localize variables for thread safety
        val viewModel = mViewModel
        val Item = mItem
        if (viewModel != null) {
            ReturnProductData.getInstance().addOne(Item!!, true)
        }
    }

    // callback impls
    private fun _mcallback6(view: View?) {
        // localize variables for thread safety
        val viewModel = mViewModel
        val Item = mItem
        if (viewModel != null) {
            ReturnProductData.getInstance().subOne(Item!!, true)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        // localize variables for thread safety
        val viewModel: RowItemViewModel?
        when (sourceId) {
            2 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    _mcallback7(callbackArg)

                }
            }
            1 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    _mcallback6(callbackArg)

                }
            }
        }
    }

    init {
        mDirtyFlags = -0x1L
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView2 = bindings[2] as TextView
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as TextView
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as PriceTextView
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as TextView
        mboundView5.setTag(null)
        mboundView6 = bindings[6] as ImageButton
        mboundView6.setTag(null)
        mboundView7 = bindings[7] as TextView
        mboundView7.setTag(null)
        mboundView8 = bindings[8] as ImageButton
        mboundView8.setTag(null)
        goodsCoverView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // listeners
        mCallback7 = OnClickListener(this, 2)
        mCallback6 = OnClickListener(this, 1)
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131230977, 9)

        }
    }
}
