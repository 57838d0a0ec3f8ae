/*
 * Describes a return row holding one moreEndView reference and one bindable ReturnItem; a subclass
 * implements setItem to push values into views, and getItem returns the last stored item or null.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.data.model.ReturnItem;

public abstract class RecyclerItemMoreReturnBinding extends ViewDataBinding {
  @NonNull
  public final View moreEndView;

  @Bindable
  public ReturnItem mItem;

  public RecyclerItemMoreReturnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View moreEndView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreEndView = moreEndView;
  }

  public abstract void setItem(@Nullable ReturnItem item);

  public ReturnItem getItem() {
    return mItem;
  }
}
