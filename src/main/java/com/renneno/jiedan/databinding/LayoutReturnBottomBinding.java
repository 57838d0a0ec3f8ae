/*
 * Declares the binding for the return bottom layout. It exposes the confirm button and the return
 * money field as fixed view references and a bindable ReturnProductData that is set through an
 * abstract setter. A static inflate method builds the binding from the layout resource.
 */
package com.renneno.jiedan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.renneno.jiedan.R;
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.ReturnProductData;

public abstract class LayoutReturnBottomBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton returnConfirmButton;

  @NonNull
  public final EditText returnMoneyEdit;

  @Bindable
  public ReturnProductData mItem;

  public LayoutReturnBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton returnConfirmButton, EditText returnMoneyEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.returnConfirmButton = returnConfirmButton;
    this.returnMoneyEdit = returnMoneyEdit;
  }

  public abstract void setItem(@Nullable ReturnProductData item);

  public ReturnProductData getItem() {
    return mItem;
  }

  /**
   * Inflates layout_return_bottom through DataBindingUtil with the default binding component and
   * casts the result to this type; as with LayoutInflater, attachToRoot set to true adds the view
   * to root, which then must not be null.
   */
  @NonNull
  public static LayoutReturnBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutReturnBottomBinding>inflateInternal(inflater, R.layout.layout_return_bottom, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
