/*
 * Describes a search result row: a cover ImageView, a moreEndView and two bindable variables, a
 * Product item and a RowItemViewModel. Subclasses implement the two abstract setters, which decide
 * how new values reach the views. The getters return the last stored values, which are null until
 * first set.
 */
package com.renneno.jiedan.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.data.model.Product;
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.RowItemViewModel;

public abstract class RecyclerItemMoreProductSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView goodsCoverView;

  @NonNull
  public final View moreEndView;

  @Bindable
  public Product mItem;

  @Bindable
  public RowItemViewModel mViewModel;

  public RecyclerItemMoreProductSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView goodsCoverView, View moreEndView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsCoverView = goodsCoverView;
    this.moreEndView = moreEndView;
  }

  public abstract void setItem(@Nullable Product item);

  public Product getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable RowItemViewModel viewModel);

  public RowItemViewModel getViewModel() {
    return mViewModel;
  }
}
