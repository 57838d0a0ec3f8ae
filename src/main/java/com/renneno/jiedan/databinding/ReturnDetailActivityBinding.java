/*
 * Describes the return detail screen with a single bindable ReturnDetailViewModel and no view
 * fields; a subclass implements setViewModel, and the getter returns the last model stored, or
 * null before the first set.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.returnDetail.ReturnDetailViewModel;

public abstract class ReturnDetailActivityBinding extends ViewDataBinding {
  @Bindable
  public ReturnDetailViewModel mViewModel;

  public ReturnDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ReturnDetailViewModel viewModel);

  public ReturnDetailViewModel getViewModel() {
    return mViewModel;
  }
}
