/*
 * Shows the sales overview: the network state drives the root layout, and the SalesDetail counts
 * and totals fill six text views. Bit 0x1 stands for viewModel.networkState, 0x2 for
 * viewModel.salesDetail, 0x4 for viewModel and 0x8 forces the first full bind.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneno.jiedan.BR;
import com.renneno.jiedan.R;
import com.renneno.jiedan.binding.NetworkStateLayoutBindingAdapter;
import com.renneno.jiedan.ui.main.home.sales.SalesViewModel;

/**
 * Binding for the sales screen. It watches two LiveData fields of the view model and rewrites only
 * the views whose source changed, as decided by the dirty-flag masks in executeBindings.
 */
public class SalesActivityBindingImpl extends SalesActivityBinding {

    // views
    @NonNull
    public final com.renneno.jiedan.ui.custom.NetworkStateLayout mboundView0;
    /**
     * Views 1, 3 and 5 show the succeeded, cancelled and refunded counts; views 2, 4 and 6 show
     * the matching money totals, formatted through string resources.
     */
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x8 before
     * the first bind.
     */
    public long mDirtyFlags = -1L;

    public SalesActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the seven tagged views of the layout into array slots 0 to 6,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private SalesActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: id 0 is networkState and id 1 is salesDetail,
        // as used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        this.mboundView0 = (com.renneno.jiedan.ui.custom.NetworkStateLayout) bindings[0];
        // Clears the tag mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views are filled even before any LiveData changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 lies in both masks 0xd and 0xe, so the first
                // executeBindings reads every value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag still set means executeBindings has not yet consumed the change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is a variable of this layout; any other id returns false so the caller
        // knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((SalesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SalesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new view model makes the next pass re-read both
            // LiveData fields and re-register their observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration: 0 for networkState, 1 for
        // salesDetail; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetworkState((androidx.lifecycle.LiveData<com.renneno.jiedan.data.net.NetworkState>) object, fieldId);
            case 1 :
                return onChangeViewModelSalesDetail((androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.SalesDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNetworkState(androidx.lifecycle.LiveData<com.renneno.jiedan.data.net.NetworkState> ViewModelNetworkState, int fieldId) {
        // LiveData changes report BR._all; any other field id does not mark the binding dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSalesDetail(androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.SalesDetail> ViewModelSalesDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a change that arrives during this
        // pass sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SalesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.renneno.jiedan.data.net.NetworkState> viewModelNetworkState = null;
        com.renneno.jiedan.data.net.NetworkState viewModelNetworkStateGetValue = null;
        androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.SalesDetail> viewModelSalesDetail = null;
        com.renneno.jiedan.data.model.SalesDetail viewModelSalesDetailGetValue = null;
        int viewModelSalesDetailSucceedNum = 0;
        float viewModelSalesDetailSucceedTotalMoney = 0f;
        int viewModelSalesDetailCancelNum = 0;
        float viewModelSalesDetailCancelTotalMoney = 0f;
        int viewModelSalesDetailRefundNum = 0;
        float viewModelSalesDetailRefundTotalMoney = 0f;
        java.lang.String viewModelSalesDetailSucceedNumInt = null;
        java.lang.String viewModelSalesDetailSucceedTotalMoneyInt = null;
        java.lang.String viewModelSalesDetailCancelNumInt = null;
        java.lang.String viewModelSalesDetailCancelTotalMoneyInt = null;
        java.lang.String viewModelSalesDetailRefundNumInt = null;
        java.lang.String viewModelSalesDetailRefundTotalMoneyInt = null;

        // Skips all reads when no flag is set; the locals keep their defaults.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1 | 0x4 | 0x8: networkState changed, the view model changed, or this is the
            // first bind.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.networkState
                        viewModelNetworkState = viewModel.getNetworkState();
                    }
                    // Registering null drops the observer for id 0; registering a different
                    // LiveData moves the observer to it.
                    updateLiveDataRegistration(0, viewModelNetworkState);

                    // getValue is null until the LiveData has a value; the adapter then ignores
                    // it.
                    if (viewModelNetworkState != null) {
                        // read viewModel.networkState.getValue()
                        viewModelNetworkStateGetValue = viewModelNetworkState.getValue();
                    }
            }
            // 0xe is 0x2 | 0x4 | 0x8. Example: with only 0x2 dirty, 0x2 & 0xd is 0, so the network
            // state is skipped and only these texts are recomputed.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.salesDetail
                        viewModelSalesDetail = viewModel.getSalesDetail();
                    }
                    updateLiveDataRegistration(1, viewModelSalesDetail);

                    if (viewModelSalesDetail != null) {
                        // read viewModel.salesDetail.getValue()
                        viewModelSalesDetailGetValue = viewModelSalesDetail.getValue();
                    }

                    // With no SalesDetail, the counts stay 0 and the totals stay 0f, so the views
                    // show "0" and the formatted zero amount.
                    if (viewModelSalesDetailGetValue != null) {
                        viewModelSalesDetailSucceedNum = viewModelSalesDetailGetValue.getSucceedNum();
                        viewModelSalesDetailSucceedTotalMoney = viewModelSalesDetailGetValue.getSucceedTotalMoney();
                        viewModelSalesDetailCancelNum = viewModelSalesDetailGetValue.getCancelNum();
                        viewModelSalesDetailCancelTotalMoney = viewModelSalesDetailGetValue.getCancelTotalMoney();
                        viewModelSalesDetailRefundNum = viewModelSalesDetailGetValue.getRefundNum();
                        viewModelSalesDetailRefundTotalMoney = viewModelSalesDetailGetValue.getRefundTotalMoney();
                    }

                    // read ("") + (viewModel.salesDetail.getValue().succeedNum)
                    viewModelSalesDetailSucceedNumInt = "" + viewModelSalesDetailSucceedNum;
                    // read @string/format_left_plug_rmb
                    viewModelSalesDetailSucceedTotalMoneyInt = mboundView2.getResources().getString(R.string.format_left_plug_rmb, viewModelSalesDetailSucceedTotalMoney);
                    // read ("") + (viewModel.salesDetail.getValue().cancelNum)
                    viewModelSalesDetailCancelNumInt = "" + viewModelSalesDetailCancelNum;
                    // read @string/format_right_yuan
                    viewModelSalesDetailCancelTotalMoneyInt = mboundView4.getResources().getString(R.string.format_right_yuan, viewModelSalesDetailCancelTotalMoney);
                    // read ("") + (viewModel.salesDetail.getValue().refundNum)
                    viewModelSalesDetailRefundNumInt = "" + viewModelSalesDetailRefundNum;
                    // read @string/format_right_yuan
                    viewModelSalesDetailRefundTotalMoneyInt = mboundView6.getResources().getString(R.string.format_right_yuan, viewModelSalesDetailRefundTotalMoney);
            }
        }
        // Uses the same mask as the read step, so the adapter runs only when the value was
        // actually re-read.
        if ((dirtyFlags & 0xdL) != 0) {
            NetworkStateLayoutBindingAdapter.setNetworkState(this.mboundView0, viewModelNetworkStateGetValue);
        }
        // The androidx setText adapter returns early when the new text equals the current text, so
        // unchanged views are not redrawn.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelSalesDetailSucceedNumInt);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelSalesDetailSucceedTotalMoneyInt);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelSalesDetailCancelNumInt);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelSalesDetailCancelTotalMoneyInt);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelSalesDetailRefundNumInt);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelSalesDetailRefundTotalMoneyInt);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.networkState
        flag 1 (0x2L): viewModel.salesDetail
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
