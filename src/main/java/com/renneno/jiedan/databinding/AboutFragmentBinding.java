/*
 * Binding base whose one variable is an AboutViewModel; a subclass implements setViewModel and
 * must store the model in mViewModel, because getViewModel just returns that field.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.ui.main.my.about.AboutViewModel;

public abstract class AboutFragmentBinding extends ViewDataBinding {
    public AboutViewModel mViewModel;
    public AboutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(AboutViewModel viewModel);

    public AboutViewModel getViewModel() {
        return mViewModel;
    }

}
