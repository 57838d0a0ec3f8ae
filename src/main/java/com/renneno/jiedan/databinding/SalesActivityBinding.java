/*
 * Describes the sales screen with one bindable SalesViewModel and no view fields; a subclass
 * implements setViewModel, and getViewModel returns the last model stored, or null before one is
 * set.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.ui.main.home.sales.SalesViewModel;

public abstract class SalesActivityBinding extends ViewDataBinding {
  @Bindable
  public SalesViewModel mViewModel;

  public SalesActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SalesViewModel viewModel);

  public SalesViewModel getViewModel() {
    return mViewModel;
  }
}
