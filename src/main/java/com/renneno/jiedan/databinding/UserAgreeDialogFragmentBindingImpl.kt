/*
 * Binds a nullable showClose flag and a UserAgreeViewModel to a dialog layout with a web view, two
 * button containers and three buttons. showClose decides which of the two containers is shown.
 * Each button writes an agree or decline choice through the view model's repository and then sets
 * the same value on _closeUserAgree. The setters set the bits 0x1 (showClose), 0x2 (view model)
 * and 0x4 (full rebind) under the lock, and executeBindings consumes them. Click listeners with
 * ids 1 to 3 are dispatched to the handlers by _internalCallbackOnClick.
 */
package com.renneno.jiedan.databinding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R

import com.google.android.material.button.MaterialButton
import com.renneno.jiedan.BR
import com.renneno.jiedan.binding.ViewBindingAdapter
import com.renneno.jiedan.generated.callback.OnClickListener
import com.renneno.jiedan.ui.userAgree.UserAgreeViewModel

/**
 * Zero observed field slots are passed, and the WebView at binding index 6 goes to the super
 * constructor.
 */
class UserAgreeDialogFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<out Any>
) : UserAgreeDialogFragmentBinding(
    bindingComponent,
    view,
    0,
    bindings[6] as WebView
), OnClickListener.Listener {
    /**
     * 0x1 means showClose changed, 0x2 the view model, and 0x4 means rebind everything. Writes
     * after construction are synchronized.
     */
    var mDirtyFlags: Long
    val mboundView0: LinearLayout
    val mboundView1: LinearLayout
    val mboundView2: MaterialButton
    val mboundView3: MaterialButton
    val mboundView4: LinearLayout
    val mboundView5: MaterialButton
    val mCallback14: View.OnClickListener
    val mCallback12: View.OnClickListener
    val mCallback13: View.OnClickListener

    /**
     * mapBindings gathers the 7 views, with userAgreeWebView placed at index 6.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds)
    )

    /**
     * Bit 0x1 falls inside mask 0x5, so a new flag re-evaluates the visibility of both containers.
     */
    public override fun setShowClose(showClose: Boolean?) {
        this.mShowClose = showClose
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.showClose)
        super.requestRebind()
    }

    /**
     * No mask in executeBindings includes 0x2, so this changes no view. The handlers read
     * mViewModel at click time.
     */
    public override fun setViewModel(viewModel: UserAgreeViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Unknown ids return false. A value of the wrong type makes the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.showClose == variableId) {
            setShowClose(variable as Boolean?)
        } else if (BR.viewModel == variableId) {
            setViewModel(variable as UserAgreeViewModel?)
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

    override fun onFieldChange(
        localFieldId: Int, `object`: Any?, fieldId: Int
    ): Boolean {
        return false
    }

    /**
     * The bits are read and cleared under the lock, so changes that arrive during binding wait for
     * the next pass.
     */
    override fun executeBindings() {
        var javaLangBooleanShowCloseViewVISIBLEGone = false
        var javaLangBooleanShowCloseViewVISIBLEGoneJavaLangBooleanShowCloseViewVISIBLE = false
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val showClose = mShowClose
        // A null showClose unboxes to false. Example: with true, mboundView1 gets false and
        // mboundView4 gets true, and null gives the reverse.
        if (dirtyFlags and 0x5L != 0L) {

            // read ViewDataBinding.safeUnbox(showClose)
            val showCloseValueSafeUnboxShowClose = ViewDataBinding.safeUnbox(showClose)
            // read !(ViewDataBinding.safeUnbox(showClose))
            val showCloseValueViewVISIBLESafeUnboxShowCloseValueGone = !showCloseValueSafeUnboxShowClose
            javaLangBooleanShowCloseViewVISIBLEGoneJavaLangBooleanShowCloseViewVISIBLE =
                ViewDataBinding.safeUnbox(showCloseValueViewVISIBLESafeUnboxShowCloseValueGone)
            javaLangBooleanShowCloseViewVISIBLEGone = showCloseValueSafeUnboxShowClose
        }
        if (dirtyFlags and 0x5L != 0L) {
            ViewBindingAdapter.showHide(this.mboundView1, javaLangBooleanShowCloseViewVISIBLEGoneJavaLangBooleanShowCloseViewVISIBLE)
            ViewBindingAdapter.showHide(this.mboundView4, javaLangBooleanShowCloseViewVISIBLEGone)
        }
        // The three button listeners are set only on a full rebind, which init requests.
        if (dirtyFlags and 0x4L != 0L) {
            this.mboundView2.setOnClickListener(mCallback12)
            this.mboundView3.setOnClickListener(mCallback13)
            this.mboundView5.setOnClickListener(mCallback14)
        }
    }

    // callback impls
    private fun _mcallback12(view: View?) {
        // localize variables for thread safety
        val viewModel = mViewModel
        // This is the mboundView2 handler (id 1). It stores a decline before setting false on
        // _closeUserAgree.
        if (viewModel != null) {
            viewModel.repository.setUserIsAgree(false)
            viewModel._closeUserAgree.setValue(false)
        }
    }

    // callback impls
    private fun _mcallback13(view: View?) {
        // localize variables for thread safety
        val viewModel = mViewModel
        // This is the mboundView3 handler (id 2). It stores an agree and then sets true.
        if (viewModel != null) {
            viewModel.repository.setUserIsAgree(true)
            viewModel._closeUserAgree.setValue(true)
        }
    }

    // callback impls
    private fun _mcallback14(view: View?) {
        // localize variables for thread safety
        val viewModel = mViewModel
        // This is the mboundView5 handler (id 3), with the same effect as id 2: store agree, then
        // set true.
        if (viewModel != null) {
            viewModel.repository.setUserIsAgree(true)
            viewModel._closeUserAgree.setValue(true)
        }
    }

    /**
     * The view model is checked here and again in each handler. With none bound, the click does
     * nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        // localize variables for thread safety
        val viewModel: UserAgreeViewModel?
        when (sourceId) {
            3 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    _mcallback14(callbackArg)


                }
            }
            2 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    _mcallback13(callbackArg)


                }
            }
            1 -> {
                viewModel = mViewModel
                if (viewModel != null) {
                    _mcallback12(callbackArg)

                }
            }
        }
    }

    /**
     * The -1 is overwritten by 0x4, so the first pass binds visibility and all three listeners.
     */
    init {
        mDirtyFlags = -0x1L
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as MaterialButton
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as MaterialButton
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as LinearLayout
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as MaterialButton
        mboundView5.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // listeners
        mCallback14 = OnClickListener(this, 3)
        mCallback12 = OnClickListener(this, 1)
        mCallback13 = OnClickListener(this, 2)
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    companion object {
        /**
         * userAgreeWebView has no expression but needs a slot in the binding array, at index 6.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(com.renneno.jiedan.R.id.userAgreeWebView, 6)

        }
    }
}
