/*
 * Declares the binding for one row of the more-orders list. It holds the main layout, an end view,
 * the date-time text and the total price text. It also has three bindable variables, an OrderItem,
 * an OrderMoreAdapter.OnClickListener and a TabStatus, each set through an abstract setter.
 */
package com.renneno.jiedan.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.constants.TabStatus;
import com.renneno.jiedan.data.model.OrderItem;
import com.renneno.jiedan.ui.main.home.orderManage.orderList.more.OrderMoreAdapter;

public abstract class RecyclerItemMoreOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final View moreEndView;

  @NonNull
  public final TextView orderDateTime;

  @NonNull
  public final TextView totalPrice;

  @Bindable
  public OrderItem mItem;

  @Bindable
  public OrderMoreAdapter.OnClickListener mListener;

  @Bindable
  public TabStatus mTabStatus;

  /**
   * Every view reference is stored as passed, so a subclass must supply each one already found in
   * the inflated row.
   */
  public RecyclerItemMoreOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLayout, View moreEndView, TextView orderDateTime, TextView totalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.moreEndView = moreEndView;
    this.orderDateTime = orderDateTime;
    this.totalPrice = totalPrice;
  }

  public abstract void setItem(@Nullable OrderItem item);

  public OrderItem getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable OrderMoreAdapter.OnClickListener listener);

  public OrderMoreAdapter.OnClickListener getListener() {
    return mListener;
  }

  public abstract void setTabStatus(@Nullable TabStatus tabStatus);

  public TabStatus getTabStatus() {
    return mTabStatus;
  }
}
