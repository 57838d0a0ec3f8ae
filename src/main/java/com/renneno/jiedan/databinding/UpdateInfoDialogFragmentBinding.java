/*
 * Declares the binding for the update dialog: the latest version to show and the click handlers,
 * each set through an abstract setter.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.data.model.ApkLastVersion;
import com.renneno.jiedan.ui.update.UpdateInfoDialogFragment;

public abstract class UpdateInfoDialogFragmentBinding extends ViewDataBinding {
  @Bindable
  public ApkLastVersion mItem;

  @Bindable
  public UpdateInfoDialogFragment.MyHandlers mHandlers;

  public UpdateInfoDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ApkLastVersion item);

  public ApkLastVersion getItem() {
    return mItem;
  }

  public abstract void setHandlers(@Nullable UpdateInfoDialogFragment.MyHandlers handlers);

  public UpdateInfoDialogFragment.MyHandlers getHandlers() {
    return mHandlers;
  }
}
