/*
 * Declares the binding for the profile screen: a circular profile image reference and a bindable
 * LiveData of UserLoginInfo, which the concrete subclass observes once setLoginData is called.
 */
package com.renneno.jiedan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.renneno.jiedan.data.model.UserLoginInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView profileImage;

  @Bindable
  public LiveData<UserLoginInfo> mLoginData;

  public MyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutView, TextView appVersion, TextView bluetoothView, MaterialButton logoutButton,
      CircleImageView profileImage, TextView userDepartment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
  }

  /**
   * Implementations register the LiveData, so later values reach the views without calling this
   * setter again.
   */
  public abstract void setLoginData(@Nullable LiveData<UserLoginInfo> loginData);

  public LiveData<UserLoginInfo> getLoginData() {
    return mLoginData;
  }
}
