/*
 * Fills the return detail screen from a ReturnDetailViewModel by observing two of its LiveData.
 * The first holds a NetworkState for the outer NetworkStateLayout. The second holds a ReturnDetail
 * whose fields become texts, two product tables and the visibility of three sections. setViewModel
 * and LiveData updates only set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the lock, re-registers whichever LiveData it reads and refreshes
 * only the matching views.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renneno.jiedan.BR;

/**
 * Bits in mDirtyFlags: 0x1 network state LiveData emitted, 0x2 detail LiveData emitted, 0x4 view
 * model replaced, 0x8 full refresh. The -1L start value is overwritten by invalidateAll in the
 * constructor.
 */
public class ReturnDetailActivityBindingImpl extends ReturnDetailActivityBinding {

    // views
    @NonNull
    public final com.renneno.jiedan.ui.custom.NetworkStateLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final androidx.cardview.widget.CardView mboundView11;
    @NonNull
    public final android.widget.TableLayout mboundView12;
    @NonNull
    public final android.widget.TextView mboundView13;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TableRow mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final com.renneno.jiedan.ui.custom.PriceTextView mboundView7;
    @NonNull
    public final androidx.cardview.widget.CardView mboundView8;
    @NonNull
    public final android.widget.TableLayout mboundView9;
    // dirty flag
    public  long mDirtyFlags = -1L;

    public ReturnDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 14 slots, indices 0 to 13, with a null id map; each slot is cast to its view
        // type in the private constructor, and a view of another type fails there with
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, null));
    }
    private ReturnDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observable local fields: slot 0 for the network state LiveData and slot 1
        // for the detail LiveData. Both are registered in executeBindings rather than in the
        // setter.
        super(bindingComponent, root, 2
            );
        // Fields follow the array index, not screen order; each tag is cleared after lookup, and
        // the root keeps this binding through setRootTag.
        this.mboundView0 = (com.renneno.jiedan.ui.custom.NetworkStateLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.cardview.widget.CardView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TableLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TableRow) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.renneno.jiedan.ui.custom.PriceTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.cardview.widget.CardView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TableLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Sets 0x8 so that the first pass reads both LiveData and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the pending bits loses nothing, because 0x8 is part of both the 0xd
                // and the 0xe masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel id; any other id returns false and leaves the state
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnDetail.ReturnDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnDetail.ReturnDetailViewModel ViewModel) {
        // The model itself is not observed. Bit 0x4 makes the next pass fetch both LiveData from
        // the new model and move the registrations onto them; a null model clears both
        // registrations and blanks the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the network state LiveData and slot 1 is the detail LiveData; other ids report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReturnDetailNetworkState((androidx.lifecycle.LiveData<com.renneno.jiedan.data.net.NetworkState>) object, fieldId);
            case 1 :
                return onChangeViewModelReturnDetailItem((androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.ReturnDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReturnDetailNetworkState(androidx.lifecycle.LiveData<com.renneno.jiedan.data.net.NetworkState> ViewModelReturnDetailNetworkState, int fieldId) {
        // LiveData reports only whole-value changes, under BR._all, so any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReturnDetailItem(androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.ReturnDetail> ViewModelReturnDetailItem, int fieldId) {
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
        // Takes a snapshot and resets under the lock, so updates posted during the pass set new
        // bits and schedule another run.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReturnDetailItemReturnMoneyString = null;
        java.lang.String viewModelReturnDetailItemFullTypeTypeString = null;
        java.lang.String viewModelReturnDetailItemReturnNoString = null;
        java.lang.String viewModelReturnDetailItemReturnNumString = null;
        java.lang.String viewModelReturnDetailItemNewProductOrderNo = null;
        java.util.List<com.renneno.jiedan.data.model.ReturnProductInfo> viewModelReturnDetailItemNewProductProductInfo1 = null;
        java.lang.String viewModelReturnDetailItemReturnPayNo = null;
        boolean viewModelReturnDetailItemNewProductNotNull = false;
        boolean viewModelReturnDetailItemOldProductNotNull = false;
        java.lang.String viewModelReturnDetailItemOldProductOrderNo = null;
        java.lang.String viewModelReturnDetailItemOrderNo = null;
        java.util.List<com.renneno.jiedan.data.model.ReturnProductInfo> viewModelReturnDetailItemOldProductProductInfo1 = null;
        boolean viewModelReturnDetailItemReturnPayNoNotEmpty = false;
        androidx.lifecycle.LiveData<com.renneno.jiedan.data.net.NetworkState> viewModelReturnDetailNetworkState = null;
        com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnDetail.ReturnDetailViewModel viewModel = mViewModel;
        java.lang.Float viewModelReturnDetailItemReturnMoney = null;
        com.renneno.jiedan.data.model.ReturnProduct viewModelReturnDetailItemOldProduct = null;
        java.lang.Integer viewModelReturnDetailItemReturnNum = null;
        com.renneno.jiedan.data.model.ReturnProduct viewModelReturnDetailItemNewProduct = null;
        com.renneno.jiedan.data.net.NetworkState viewModelReturnDetailNetworkStateGetValue = null;
        com.renneno.jiedan.constants.ReturnFullType viewModelReturnDetailItemFullType = null;
        com.renneno.jiedan.data.model.ReturnDetail viewModelReturnDetailItemGetValue = null;
        com.renneno.jiedan.constants.ReturnType viewModelReturnDetailItemType = null;
        androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.ReturnDetail> viewModelReturnDetailItem = null;

        // 0xf covers all four bits. 0xd (0x8, 0x4, 0x1) re-reads the network state and 0xe (0x8,
        // 0x4, 0x2) re-reads the detail. Example: when the detail LiveData emits, onFieldChange
        // sets 0x2, only the 0xe branches run, and the NetworkStateLayout is left untouched.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.returnDetailNetworkState
                        viewModelReturnDetailNetworkState = viewModel.getReturnDetailNetworkState();
                    }
                    // Observes this LiveData in slot 0 and replaces any earlier one; with a null
                    // model it just drops the registration. Updates arrive only once a lifecycle
                    // owner has been set on the binding.
                    updateLiveDataRegistration(0, viewModelReturnDetailNetworkState);


                    if (viewModelReturnDetailNetworkState != null) {
                        // read viewModel.returnDetailNetworkState.getValue()
                        viewModelReturnDetailNetworkStateGetValue = viewModelReturnDetailNetworkState.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.returnDetailItem
                        viewModelReturnDetailItem = viewModel.getReturnDetailItem();
                    }
                    // Does the same for slot 1. getValue below returns the current value, which
                    // may be null before the first emission.
                    updateLiveDataRegistration(1, viewModelReturnDetailItem);


                    if (viewModelReturnDetailItem != null) {
                        // read viewModel.returnDetailItem.getValue()
                        viewModelReturnDetailItemGetValue = viewModelReturnDetailItem.getValue();
                    }


                    // When the value is null every field stays null. Texts are then cleared, money
                    // and count show "0.0" and "0", the type text reads "nullnull", and all three
                    // sections get false.
                    if (viewModelReturnDetailItemGetValue != null) {
                        // read viewModel.returnDetailItem.getValue().getReturnMoney()
                        viewModelReturnDetailItemReturnMoney = viewModelReturnDetailItemGetValue.getReturnMoney();
                        // read viewModel.returnDetailItem.getValue().getOrderNo()
                        viewModelReturnDetailItemOrderNo = viewModelReturnDetailItemGetValue.getOrderNo();
                        // read viewModel.returnDetailItem.getValue().getFullType()
                        viewModelReturnDetailItemFullType = viewModelReturnDetailItemGetValue.getFullType();
                        // read viewModel.returnDetailItem.getValue().getNewProduct()
                        viewModelReturnDetailItemNewProduct = viewModelReturnDetailItemGetValue.getNewProduct();
                        // read viewModel.returnDetailItem.getValue().getReturnNo()
                        viewModelReturnDetailItemReturnNoString = viewModelReturnDetailItemGetValue.getReturnNo();
                        // read viewModel.returnDetailItem.getValue().getType()
                        viewModelReturnDetailItemType = viewModelReturnDetailItemGetValue.getType();
                        // read viewModel.returnDetailItem.getValue().getOldProduct()
                        viewModelReturnDetailItemOldProduct = viewModelReturnDetailItemGetValue.getOldProduct();
                        // read viewModel.returnDetailItem.getValue().getReturnNum()
                        viewModelReturnDetailItemReturnNum = viewModelReturnDetailItemGetValue.getReturnNum();
                        // read viewModel.returnDetailItem.getValue().getReturnPayNo()
                        viewModelReturnDetailItemReturnPayNo = viewModelReturnDetailItemGetValue.getReturnPayNo();
                    }
                    // read String.valueOf(safeUnbox(viewModelReturnDetailItemReturnMoney))
                    viewModelReturnDetailItemReturnMoneyString = java.lang.String.valueOf(safeUnbox(viewModelReturnDetailItemReturnMoney));
                    // read "" + viewModelReturnDetailItemFullType + viewModelReturnDetailItemType
                    viewModelReturnDetailItemFullTypeTypeString = "" + viewModelReturnDetailItemFullType + viewModelReturnDetailItemType;
                    // read (viewModelReturnDetailItemNewProduct) != (null)
                    viewModelReturnDetailItemNewProductNotNull = (viewModelReturnDetailItemNewProduct) != (null);
                    // read (viewModelReturnDetailItemOldProduct) != (null)
                    viewModelReturnDetailItemOldProductNotNull = (viewModelReturnDetailItemOldProduct) != (null);
                    // read String.valueOf(safeUnbox(viewModelReturnDetailItemReturnNum))
                    viewModelReturnDetailItemReturnNumString = java.lang.String.valueOf(safeUnbox(viewModelReturnDetailItemReturnNum));
                    // read !TextUtils.isEmpty(viewModelReturnDetailItemReturnPayNo)
                    viewModelReturnDetailItemReturnPayNoNotEmpty = !android.text.TextUtils.isEmpty(viewModelReturnDetailItemReturnPayNo);

                    // Order numbers and product lists come from whichever of the new and old
                    // products is present; an absent product leaves its card passed false and its
                    // table and text given null.
                    if (viewModelReturnDetailItemNewProduct != null) {
                        // read viewModelReturnDetailItemNewProduct.getProductInfo()
                        viewModelReturnDetailItemNewProductProductInfo1 = viewModelReturnDetailItemNewProduct.getProductInfo();
                        // read viewModelReturnDetailItemNewProduct.getOrderNo()
                        viewModelReturnDetailItemNewProductOrderNo = viewModelReturnDetailItemNewProduct.getOrderNo();
                    }
                    if (viewModelReturnDetailItemOldProduct != null) {
                        // read viewModelReturnDetailItemOldProduct.getOrderNo()
                        viewModelReturnDetailItemOldProductOrderNo = viewModelReturnDetailItemOldProduct.getOrderNo();
                        // read viewModelReturnDetailItemOldProduct.getProductInfo()
                        viewModelReturnDetailItemOldProductProductInfo1 = viewModelReturnDetailItemOldProduct.getProductInfo();
                    }
            }
        }
        // Runs for 0xd, so the layout also receives null when the model or its LiveData is null.
        if ((dirtyFlags & 0xdL) != 0) {

                com.renneno.jiedan.binding.NetworkStateLayoutBindingAdapter.setNetworkState(this.mboundView0, viewModelReturnDetailNetworkStateGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelReturnDetailItemOrderNo);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelReturnDetailItemNewProductOrderNo);
                // mboundView11 with table 12 and text 13 carry the old product, and mboundView8
                // with table 9 and text 10 carry the new one. Each card gets true only when its
                // product is non-null.
                com.renneno.jiedan.binding.ViewBindingAdapter.showHide(this.mboundView11, viewModelReturnDetailItemOldProductNotNull);
                // Both tables get true as the first flag and differ only in the last: true for the
                // old product list, false for the new.
                com.renneno.jiedan.binding.TableLayoutBindingAdapter.setItemList(this.mboundView12, viewModelReturnDetailItemOldProductProductInfo1, true, true);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelReturnDetailItemOldProductOrderNo);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelReturnDetailItemReturnNoString);
                // The pay number row gets true only for a non-empty returnPayNo; TextUtils.isEmpty
                // treats null and "" alike.
                com.renneno.jiedan.binding.ViewBindingAdapter.showHide(this.mboundView3, viewModelReturnDetailItemReturnPayNoNotEmpty);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelReturnDetailItemReturnPayNo);
                // Example: a returnNum of 3 shows "3", and a null one shows "0".
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelReturnDetailItemReturnNumString);
                // Joins fullType and type through their toString with no separator; a null part
                // prints as "null".
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelReturnDetailItemFullTypeTypeString);
                // Money goes through String.valueOf on a float, so 12.5f shows "12.5" and 20f
                // shows "20.0", with no rounding to two places here.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelReturnDetailItemReturnMoneyString);
                com.renneno.jiedan.binding.ViewBindingAdapter.showHide(this.mboundView8, viewModelReturnDetailItemNewProductNotNull);
                com.renneno.jiedan.binding.TableLayoutBindingAdapter.setItemList(this.mboundView9, viewModelReturnDetailItemNewProductProductInfo1, true, false);
        }
    }
}
