/*
 * Declares the binding for the user agreement dialog: the agreement web view and two bindable
 * variables, whether the close row is shown and the UserAgreeViewModel, each set through an
 * abstract setter.
 */
package com.renneno.jiedan.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.ui.userAgree.UserAgreeViewModel;

public abstract class UserAgreeDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final WebView userAgreeWebView;

  @Bindable
  public Boolean mShowClose;

  @Bindable
  public UserAgreeViewModel mViewModel;

  public UserAgreeDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView userAgreeWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAgreeWebView = userAgreeWebView;
  }

  public abstract void setShowClose(@Nullable Boolean showClose);

  public Boolean getShowClose() {
    return mShowClose;
  }

  public abstract void setViewModel(@Nullable UserAgreeViewModel viewModel);

  public UserAgreeViewModel getViewModel() {
    return mViewModel;
  }
}
