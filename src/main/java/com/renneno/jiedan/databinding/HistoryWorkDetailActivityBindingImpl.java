/*
 * Fills a shift-detail screen from a HistoryWorkDetailViewModel: networkState goes to the
 * NetworkStateLayout root, and historicalShiftDetail supplies two times, three counts and three
 * money amounts for eight text views. Setting the model or a change in either LiveData sets a bit
 * in mDirtyFlags and requests a rebind; executeBindings takes and clears the bits, re-reads only
 * sources under set bits, re-registers its observers and writes the views. Bits: 0x1 networkState,
 * 0x2 historicalShiftDetail, 0x4 viewModel, 0x8 full invalidation.
 */
package com.renneno.jiedan.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.BR;
import com.renneno.jiedan.R;
import com.renneno.jiedan.binding.NetworkStateLayoutBindingAdapter;
import com.renneno.jiedan.ui.main.home.historyWork.detail.HistoryWorkDetailViewModel;

public class HistoryWorkDetailActivityBindingImpl extends HistoryWorkDetailActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts printButton in slot 9, after the nine bound views in slots 0 to 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.printButton, 9);
    }
    // views
    @NonNull
    public final com.renneno.jiedan.ui.custom.NetworkStateLayout mboundView0;
    /**
     * Slots 1 and 2 show sign-in and sign-out times; slots 3 to 8 pair a count with an amount for
     * the finish, cancel and sell-return figures.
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
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;

    /**
     * All bits set at first; invalidateAll in the constructor replaces this with 0x8.
     */
    public long mDirtyFlags = -1L;

    public HistoryWorkDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: nine bound views plus the print button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HistoryWorkDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 networkState, slot 1 historicalShiftDetail.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[9]
            );
        this.mboundView0 = (com.renneno.jiedan.ui.custom.NetworkStateLayout) bindings[0];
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
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both masks 0xd and 0xe, so the first pass reads both sources.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is applied; any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.renneno.jiedan.ui.main.home.historyWork.detail.HistoryWorkDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HistoryWorkDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model, even null, re-reads both sources and
            // moves both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetworkState((androidx.lifecycle.LiveData<com.renneno.jiedan.data.net.NetworkState>) object, fieldId);
            case 1 :
                return onChangeViewModelHistoricalShiftDetail((androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.HistoricalShiftDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNetworkState(androidx.lifecycle.LiveData<com.renneno.jiedan.data.net.NetworkState> ViewModelNetworkState, int fieldId) {
        // A LiveData change arrives as BR._all; returning true asks for a rebind, and other ids
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 lies only in 0xe, so a detail change never re-reads networkState.
     */
    private boolean onChangeViewModelHistoricalShiftDetail(androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.HistoricalShiftDetail> ViewModelHistoricalShiftDetail, int fieldId) {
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
        synchronized(this) {
            // Read and clear in one locked step, so changes arriving mid-bind set fresh bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever a read is skipped because its source is null.
        java.util.Date viewModelHistoricalShiftDetailSignInTime = null;
        java.lang.String viewModelHistoricalShiftDetailSellReturnNumInt = null;
        float viewModelHistoricalShiftDetailFinishMoney = 0f;
        java.lang.String viewModelHistoricalShiftDetailCancelNumInt = null;
        androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.HistoricalShiftDetail> viewModelHistoricalShiftDetail = null;
        java.util.Date viewModelHistoricalShiftDetailSignOutTime = null;
        int viewModelHistoricalShiftDetailCancelNum = 0;
        java.lang.String viewModelHistoricalShiftDetailCancelMoneyInt = null;
        float viewModelHistoricalShiftDetailSellReturnMoney = 0f;
        com.renneno.jiedan.ui.main.home.historyWork.detail.HistoryWorkDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelHistoricalShiftDetailFinishNumInt = null;
        int viewModelHistoricalShiftDetailFinishNum = 0;
        float viewModelHistoricalShiftDetailCancelMoney = 0f;
        androidx.lifecycle.LiveData<com.renneno.jiedan.data.net.NetworkState> viewModelNetworkState = null;
        java.lang.String viewModelHistoricalShiftDetailFinishMoneyInt = null;
        java.lang.String viewModelHistoricalShiftDetailSellReturnMoneyInt = null;
        com.renneno.jiedan.data.net.NetworkState viewModelNetworkStateGetValue = null;
        com.renneno.jiedan.data.model.HistoricalShiftDetail viewModelHistoricalShiftDetailGetValue = null;
        int viewModelHistoricalShiftDetailSellReturnNum = 0;

        if ((dirtyFlags & 0xfL) != 0) {



            // Example: a network-state change sets 0x1; 0x1 & 0xd = 0x1 runs this branch, while
            // 0x1 & 0xe = 0 leaves the detail texts as they are.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.networkState
                        viewModelNetworkState = viewModel.getNetworkState();
                    }
                    // Observes networkState in slot 0, replacing the old observation; null drops
                    // it.
                    updateLiveDataRegistration(0, viewModelNetworkState);


                    if (viewModelNetworkState != null) {
                        // read viewModel.networkState.getValue()
                        viewModelNetworkStateGetValue = viewModelNetworkState.getValue();
                    }
            }
            // Entered for a detail change, a new model or full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.historicalShiftDetail
                        viewModelHistoricalShiftDetail = viewModel.getHistoricalShiftDetail();
                    }
                    // Observes historicalShiftDetail in slot 1 the same way.
                    updateLiveDataRegistration(1, viewModelHistoricalShiftDetail);


                    // getValue returns null until the LiveData holds a value, which the check
                    // below handles.
                    if (viewModelHistoricalShiftDetail != null) {
                        // read viewModel.historicalShiftDetail.getValue()
                        viewModelHistoricalShiftDetailGetValue = viewModelHistoricalShiftDetail.getValue();
                    }


                    // With a null model, LiveData or value the getters are skipped: times stay
                    // null and counts and amounts stay 0, so counts show "0" and amounts are
                    // formatted from 0.
                    if (viewModelHistoricalShiftDetailGetValue != null) {
                        // read viewModel.historicalShiftDetail.getValue().signOutTime
                        viewModelHistoricalShiftDetailSignOutTime = viewModelHistoricalShiftDetailGetValue.getSignOutTime();
                        // read viewModel.historicalShiftDetail.getValue().finishNum
                        viewModelHistoricalShiftDetailFinishNum = viewModelHistoricalShiftDetailGetValue.getFinishNum();
                        // read viewModel.historicalShiftDetail.getValue().sellReturnNum
                        viewModelHistoricalShiftDetailSellReturnNum = viewModelHistoricalShiftDetailGetValue.getSellReturnNum();
                        // read viewModel.historicalShiftDetail.getValue().signInTime
                        viewModelHistoricalShiftDetailSignInTime = viewModelHistoricalShiftDetailGetValue.getSignInTime();
                        // read viewModel.historicalShiftDetail.getValue().cancelMoney
                        viewModelHistoricalShiftDetailCancelMoney = viewModelHistoricalShiftDetailGetValue.getCancelMoney();
                        // read viewModel.historicalShiftDetail.getValue().finishMoney
                        viewModelHistoricalShiftDetailFinishMoney = viewModelHistoricalShiftDetailGetValue.getFinishMoney();
                        // read viewModel.historicalShiftDetail.getValue().sellReturnMoney
                        viewModelHistoricalShiftDetailSellReturnMoney = viewModelHistoricalShiftDetailGetValue.getSellReturnMoney();
                        // read viewModel.historicalShiftDetail.getValue().cancelNum
                        viewModelHistoricalShiftDetailCancelNum = viewModelHistoricalShiftDetailGetValue.getCancelNum();
                    }


                    // read ("") + (viewModel.historicalShiftDetail.getValue().finishNum)
                    viewModelHistoricalShiftDetailFinishNumInt = "" + viewModelHistoricalShiftDetailFinishNum;
                    // read ("") + (viewModel.historicalShiftDetail.getValue().sellReturnNum)
                    viewModelHistoricalShiftDetailSellReturnNumInt = "" + viewModelHistoricalShiftDetailSellReturnNum;
                    // read @string/format_right_yuan
                    viewModelHistoricalShiftDetailCancelMoneyInt = mboundView6.getResources().getString(R.string.format_right_yuan, viewModelHistoricalShiftDetailCancelMoney);
                    // read @string/format_left_plug_rmb
                    viewModelHistoricalShiftDetailFinishMoneyInt = mboundView4.getResources().getString(R.string.format_left_plug_rmb, viewModelHistoricalShiftDetailFinishMoney);
                    // read @string/format_right_yuan
                    viewModelHistoricalShiftDetailSellReturnMoneyInt = mboundView8.getResources().getString(R.string.format_right_yuan, viewModelHistoricalShiftDetailSellReturnMoney);
                    // read ("") + (viewModel.historicalShiftDetail.getValue().cancelNum)
                    viewModelHistoricalShiftDetailCancelNumInt = "" + viewModelHistoricalShiftDetailCancelNum;
            }
        }
        // Passes the NetworkState value, possibly null, to the app's NetworkStateLayout adapter.
        if ((dirtyFlags & 0xdL) != 0) {
            NetworkStateLayoutBindingAdapter.setNetworkState(this.mboundView0, viewModelNetworkStateGetValue);
        }
        // Written under the same mask used to read them, so all eight views get the values just
        // computed; e.g. finishNum 5 became "5" by string concatenation, and each amount was
        // formatted as a float through a string resource using its own view's Resources.
        if ((dirtyFlags & 0xeL) != 0) {
            // Times may be null when no detail is present; setDateTime receives them as they are.
            com.renneno.jiedan.binding.TextViewBindingAdapter.setDateTime(this.mboundView1, viewModelHistoricalShiftDetailSignInTime);
            com.renneno.jiedan.binding.TextViewBindingAdapter.setDateTime(this.mboundView2, viewModelHistoricalShiftDetailSignOutTime);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelHistoricalShiftDetailFinishNumInt);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelHistoricalShiftDetailFinishMoneyInt);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelHistoricalShiftDetailCancelNumInt);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelHistoricalShiftDetailCancelMoneyInt);
            TextViewBindingAdapter.setText(this.mboundView7, viewModelHistoricalShiftDetailSellReturnNumInt);
            TextViewBindingAdapter.setText(this.mboundView8, viewModelHistoricalShiftDetailSellReturnMoneyInt);
        }
    }
}
