/*
 * Declares the binding for a product detail row with two bindable variables, a LocalBase item and
 * a RowItemViewModel, and no stored view references; both are assigned through abstract setters
 * that a concrete subclass implements.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.data.model.LocalBase;
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.RowItemViewModel;

public abstract class ProductDetailItemBinding extends ViewDataBinding {
  @Bindable
  public LocalBase mItem;

  @Bindable
  public RowItemViewModel mViewModel;

  public ProductDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable LocalBase item);

  public LocalBase getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable RowItemViewModel viewModel);

  public RowItemViewModel getViewModel() {
    return mViewModel;
  }
}
