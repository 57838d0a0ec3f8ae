/*
 * Drives the network state layout of the product detail screen from the view model's
 * orderDetailNetworkState LiveData. The view model itself is a plain variable: setting it flags
 * 0x2, and on the next executeBindings the LiveData field is read from it and registered at local
 * field 0. Later values of that LiveData set 0x1 through onFieldChange. Each pass hands the
 * current NetworkState to NetworkStateLayoutBindingAdapter.setNetworkState.
 */
package com.renneno.jiedan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.renneno.jiedan.BR;

public class ProductDetailActivityBindingImpl extends ProductDetailActivityBinding   {

    /**
     * Slots 1 and 2 are filled by view id for the recycler view and the confirm bottom layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renneno.jiedan.R.id.returnDetailRecyclerView, 1);
        sViewsWithIds.put(com.renneno.jiedan.R.id.detailReturnBottomLayout, 2);
    }
    public long mDirtyFlags = -1L;

    public ProductDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root NetworkStateLayout, and 1 and 2 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ProductDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.renneno.jiedan.ui.custom.ReturnBottomLayout) bindings[2]
            , (com.renneno.jiedan.ui.custom.NetworkStateLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.productDetailCommonLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The 0x4 bit falls inside the 0x7 mask, so the first pass sets a state even
                // before a view model is supplied; with no view model, null is passed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productDetail.ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void setViewModel(@Nullable com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productDetail.ProductDetailViewModel ViewModel) {
        // The view model itself is not registered; only its LiveData is, inside executeBindings,
        // so replacing the view model takes effect on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderDetailNetworkState((androidx.lifecycle.LiveData<com.renneno.jiedan.data.net.NetworkState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderDetailNetworkState(androidx.lifecycle.LiveData<com.renneno.jiedan.data.net.NetworkState> ViewModelOrderDetailNetworkState, int fieldId) {
        // Only field id 0 from the LiveData counts; it sets 0x1 so the next pass reads getValue()
        // again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productDetail.ProductDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.renneno.jiedan.data.net.NetworkState> viewModelOrderDetailNetworkState = null;
        com.renneno.jiedan.data.net.NetworkState viewModelOrderDetailNetworkStateValue = null;

        // All three bits share the 0x7 mask, so any change reads both the LiveData field and its
        // value again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.orderDetailNetworkState
                    viewModelOrderDetailNetworkState = viewModel.getOrderDetailNetworkState();
                }
                // Registration happens here rather than in setViewModel because the LiveData is
                // known only after reading it; a null view model registers null and so stops
                // observing the old LiveData.
                updateLiveDataRegistration(0, viewModelOrderDetailNetworkState);


                if (viewModelOrderDetailNetworkState != null) {
                    // read viewModel.orderDetailNetworkState.getValue()
                    viewModelOrderDetailNetworkStateValue = viewModelOrderDetailNetworkState.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a new LiveData value sets 0x1, the block above reads getValue(), and the
            // layout receives that NetworkState; a LiveData with no value yet passes null.
            com.renneno.jiedan.binding.NetworkStateLayoutBindingAdapter.setNetworkState(this.productDetailCommonLayout, viewModelOrderDetailNetworkStateValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.orderDetailNetworkState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
