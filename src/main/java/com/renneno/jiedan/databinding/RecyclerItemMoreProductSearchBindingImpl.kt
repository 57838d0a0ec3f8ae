/*
 * Binds a Product and a RowItemViewModel to a row layout with a cover image, text fields, a count
 * text and two image buttons. The setters record which input changed as a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits and updates only the views
 * tied to them. The Product is observed in local field slot 0, so a reported localNum change
 * refreshes just the count text. The two buttons send clicks through generated listener ids to
 * handlers that add or remove one unit of the item in ReturnProductData.
 */
package com.renneno.jiedan.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as DataBindingTextViewAdapter

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R

import com.renneno.jiedan.BR
import com.renneno.jiedan.binding.ImageViewBindingAdapter
import com.renneno.jiedan.data.model.Product
import com.renneno.jiedan.generated.callback.OnClickListener
import com.renneno.jiedan.ui.custom.PriceTextView
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.ReturnProductData
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.RowItemViewModel

/**
 * The super constructor receives the image view at binding index 1, the view at index 9, and one
 * observed field slot, which setItem fills through updateRegistration(0, ...).
 */
class RecyclerItemMoreProductSearchBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, view: View, bindings: Array<out Any>
) : RecyclerItemMoreProductSearchBinding(bindingComponent, view, 1,bindings[1] as ImageView
    ,bindings[9] as View), OnClickListener.Listener {
    /**
     * Pending-work bits: 0x1 means the item was replaced, 0x2 the view model, 0x4 item.localNum
     * changed, and 0x8 means rebind everything. After construction, every write happens inside
     * synchronized(this).
     */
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

    /**
     * mapBindings collects the layout's 10 views, and sViewsWithIds places moreEndView at index 9.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds)
    )

    /**
     * Registering before storing means that field changes of the new Product reach onFieldChange.
     * Bit 0x1 makes the next pass refresh the image, the texts and the count.
     */
    public override fun setItem(item: Product?) {
        updateRegistration(0, item)
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    /**
     * No mask in executeBindings contains 0x2, so a new view model updates no view. The click
     * handlers read mViewModel only when a click arrives.
     */
    public override fun setViewModel(viewModel: RowItemViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * Every branch of executeBindings matches 0x8, so the next pass rebinds all texts, the image
     * and both listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Unknown ids return false. A value of the wrong type makes the cast throw ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(variable as Product?)
        } else if (BR.viewModel == variableId) {
            setViewModel(variable as RowItemViewModel?)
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
     * BR._all marks the whole item dirty (0x1), while BR.localNum marks only the count (0x4). Any
     * other field returns false and schedules nothing.
     */
    private fun onChangeItem(
        Item: Product?, fieldId: Int
    ): Boolean {
        return if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            true
        } else if (fieldId == BR.localNum) {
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

    /**
     * The bits are read and cleared under the lock, so bits set while the views are updating stay
     * pending for the next pass.
     */
    override fun executeBindings() {
        var itemPrice: Float? = 0f
        var itemImageUrl: String? = null
        var itemBarCode: String? = null
        var itemTitle: String? = null
        var itemUnit: String? = null
        var stringValueItemPrice: String? = null
        var javaLangStringSlashItemUnit: String? = null
        var stringValueItemLocalNum: String? = null
        var itemLocalNum = 0
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem
        // 0xd covers item, localNum or all, and 0x9 narrows this to item or all. Example: with
        // only 0x4 set, just localNum is read and only mboundView7 changes, so a localNum of 3
        // shows "3".
        if (dirtyFlags and 0xdL != 0L) {
            var safeUnboxItemPrice = 0f
            if (dirtyFlags and 0x9L != 0L) {
                if (item != null) {
                    // read item.unit
                    itemUnit = item.unit
                    // read item.title
                    itemTitle = item.title
                    // read item.imgUrl
                    itemImageUrl = item.imgUrl
                    // read item.barCode
                    itemBarCode = item.barCode
                    // read item.price
                    itemPrice = item.price
                }
                // A null item or null price unboxes to 0f and shows "0.0". A price of 12.5 shows
                // "12.5", and a unit of "kg" becomes "/kg".
                safeUnboxItemPrice = ViewDataBinding.safeUnbox(itemPrice)
                javaLangStringSlashItemUnit = java.lang.StringBuilder().append("/").append(itemUnit).toString()
                stringValueItemPrice = safeUnboxItemPrice.toString()
            }
            if (item != null) {
                // read item.localNum
                itemLocalNum = item.localNum
            }

            // With no item, itemLocalNum keeps its value of 0 and the count shows "0".
            stringValueItemLocalNum = itemLocalNum.toString()
        }
        if (dirtyFlags and 0x9L != 0L) {
            ImageViewBindingAdapter.setImageUrl(this.goodsCoverView, itemImageUrl)
            DataBindingTextViewAdapter.setText(mboundView2, itemTitle)
            DataBindingTextViewAdapter.setText(mboundView3, itemBarCode)
            DataBindingTextViewAdapter.setText(mboundView4, stringValueItemPrice)
            DataBindingTextViewAdapter.setText(mboundView5, javaLangStringSlashItemUnit)
        }
        if (dirtyFlags and 0x8L != 0L) {
            mboundView6.setOnClickListener(mCallback6)
            mboundView8.setOnClickListener(mCallback7)
        }
        if (dirtyFlags and 0xdL != 0L) {
            DataBindingTextViewAdapter.setText(this.mboundView7, stringValueItemLocalNum)
        }
    }

    // callback impls
    private fun _mcallback7(view: View?) {
        // localize variables for thread safety
        val viewModel = mViewModel
        // The item is read at click time. If the view model is set but no item is bound, item!!
        // throws NullPointerException.
        val item = mItem
        if (viewModel != null) {
            ReturnProductData.getInstance().addOne(item!!, true)
        }
    }

    // callback impls
    private fun _mcallback6(view: View?) {
        // localize variables for thread safety
        val viewModel = mViewModel
        val item = mItem
        if (viewModel != null) {
            ReturnProductData.getInstance().subOne(item!!, true)
        }
    }

    /**
     * Id 2 (mboundView8) runs the add handler and id 1 (mboundView6) the subtract handler. A null
     * view model ignores the click.
     */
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

    /**
     * The -1 is overwritten by 0x8 below, so the first pass is a full bind using whatever item is
     * set by then.
     */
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
            sViewsWithIds.put(com.renneno.jiedan.R.id.moreEndView, 9)

        }
    }
}
