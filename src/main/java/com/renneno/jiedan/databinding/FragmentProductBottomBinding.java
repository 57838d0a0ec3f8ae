/*
 * Binding base for a product bottom bar with two variables, an OnWholeClickListener and a
 * ProductViewModel. A subclass implements both setters and stores the values in mListener and
 * mViewModel, which the getters return as they stand.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.ui.main.home.productManage.ProductViewModel;
import com.renneno.jiedan.ui.main.home.productManage.bottom.OnWholeClickListener;

public abstract class FragmentProductBottomBinding extends ViewDataBinding {

    public OnWholeClickListener mListener;
    public ProductViewModel mViewModel;
    public FragmentProductBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setListener(OnWholeClickListener listener);

    public OnWholeClickListener getListener() {
        return mListener;
    }

    public abstract void setViewModel(ProductViewModel viewModel);

    public ProductViewModel getViewModel() {
        return mViewModel;
    }
}
