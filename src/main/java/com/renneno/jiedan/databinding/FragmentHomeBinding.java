/*
 * Binding base for the home screen that keeps the sign and user-name text views and a
 * MainViewModel variable, which a subclass sets through setViewModel and stores in mViewModel for
 * getViewModel.
 */
package com.renneno.jiedan.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.ui.main.MainViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    public final TextView signView;
    public final TextView userNameView;

    public MainViewModel mViewModel;
    /**
     * Argument order matches the casts in FragmentHomeBindingImpl: switch, grid, sign text, then
     * user name.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, Switch switchView, GridView gridView, TextView signView, TextView userNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signView = signView;
        this.userNameView = userNameView;
    }

    public abstract void setViewModel(MainViewModel viewModel);

    public MainViewModel getViewModel() {
        return mViewModel;
    }
}
