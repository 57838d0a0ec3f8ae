/*
 * Declares the binding for the product detail screen. It keeps the network state layout that wraps
 * the content and a bindable ProductDetailViewModel, which is set through an abstract setter.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneno.jiedan.ui.custom.NetworkStateLayout;
import com.renneno.jiedan.ui.custom.ReturnBottomLayout;
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productDetail.ProductDetailViewModel;

public abstract class ProductDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final NetworkStateLayout productDetailCommonLayout;

  @Bindable
  public ProductDetailViewModel mViewModel;

  public ProductDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ReturnBottomLayout confirmBottom, NetworkStateLayout commonLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The commonLayout argument is stored under the field name productDetailCommonLayout, which
    // the subclass binds the network state to.
    this.productDetailCommonLayout = commonLayout;
  }

  public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);

  public ProductDetailViewModel getViewModel() {
    return mViewModel;
  }
}
