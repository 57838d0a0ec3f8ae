/*
 * Declares the binding for the product search screen. It keeps references to the confirm button
 * and the search toolbar layout and exposes a bindable ReturnProductData that is set through an
 * abstract setter.
 */
package com.renneno.jiedan.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.renneno.jiedan.ui.custom.ProductSearchToolbarLayout;
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.ReturnProductData;

public abstract class ProductSearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ProductSearchToolbarLayout productSearchToolbarLayout;

  /**
   * The subclass observes this item, so a change to its price text reaches the bound view without
   * calling the setter again.
   */
  @Bindable
  public ReturnProductData mItem;

  public ProductSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton confirmButton, FrameLayout fragmentContainer,
      ProductSearchToolbarLayout productSearchToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.productSearchToolbarLayout = productSearchToolbarLayout;
  }

  public abstract void setItem(@Nullable ReturnProductData item);

  public ReturnProductData getItem() {
    return mItem;
  }
}
