/*
 * Declares the binding for the order detail screen. It holds a DispatchModeLayout reference for
 * the delivery method area and two bindable variables, a button listener and an
 * OrderDetailViewModel, each assigned through an abstract setter.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.ui.custom.DispatchModeLayout;
import com.renneno.jiedan.ui.custom.OnOrderDetailButtonListener;
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailViewModel;

public abstract class OrderDetailActivityBinding extends ViewDataBinding {
  @Bindable
  public OnOrderDetailButtonListener mButtonListener;

  @Bindable
  public OrderDetailViewModel mViewModel;

  @NonNull
  public final DispatchModeLayout deliveryMethodLayout;

  /**
   * The delivery method layout arrives already found by the subclass and is stored as given.
   */
  public OrderDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DispatchModeLayout deliveryMethodLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryMethodLayout = deliveryMethodLayout;
  }

  public abstract void setButtonListener(@Nullable OnOrderDetailButtonListener buttonListener);

  public OnOrderDetailButtonListener getButtonListener() {
    return mButtonListener;
  }

  public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

  public OrderDetailViewModel getViewModel() {
    return mViewModel;
  }
}
