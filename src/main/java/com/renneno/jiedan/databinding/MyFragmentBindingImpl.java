/*
 * Shows the logged-in user's real name and avatar from a LiveData of UserLoginInfo. Two layers of
 * observation feed the dirty bits: the LiveData itself at local field 0, and the current
 * UserLoginInfo at local field 1, which executeBindings registers again each time it reads the
 * value. Setters and change callbacks only set bits and request a rebind. executeBindings takes
 * the bits under the lock and writes the name text and the profile image URL.
 */
package com.renneno.jiedan.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.renneno.jiedan.BR;

public class MyFragmentBindingImpl extends MyFragmentBinding   {

    /**
     * Maps view ids to binding slots 3 to 7, so mapBindings also collects views that carry ids but
     * no expressions.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renneno.jiedan.R.id.appVersion, 3);
        sViewsWithIds.put(com.renneno.jiedan.R.id.bluetoothView, 4);
        sViewsWithIds.put(com.renneno.jiedan.R.id.aboutView, 5);
        sViewsWithIds.put(com.renneno.jiedan.R.id.logoutButton, 6);
        sViewsWithIds.put(com.renneno.jiedan.R.id.userDepartment, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    public long mDirtyFlags = -1L;

    public MyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: 0 to 2 hold the root, the profile image and the text view for
        // the real name, and 3 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private MyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 watches the LiveData, and 1 watches the UserLoginInfo it currently
        // holds. The other slots go to the base constructor in its parameter order.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.profileImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The 0x8 bit alone falls inside both the 0xf and 0xb masks, so the first pass reads the
        // value and fills both the name and the image.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.loginData == variableId) {
            setLoginData((androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.UserLoginInfo>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoginData(@Nullable androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.UserLoginInfo> LoginData) {
        // Registration moves to the new LiveData before it is stored, so value changes on the old
        // LiveData no longer mark this binding dirty.
        updateLiveDataRegistration(0, LoginData);
        this.mLoginData = LoginData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 events come from the LiveData and field 1 events from the user object; they map
        // to bit 0x1, or to bit 0x2 or 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginData((androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.UserLoginInfo>) object, fieldId);
            case 1 :
                return onChangeLoginDataValue((com.renneno.jiedan.data.model.UserLoginInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginData(androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.UserLoginInfo> LoginData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginDataValue(com.renneno.jiedan.data.model.UserLoginInfo LoginDataValue, int fieldId) {
        // Field id 0 marks the user object dirty as a whole, id 19 sets the separate 0x4 bit, and
        // any other property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.realName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset to zero happen together under the lock, so bits set by
            // callbacks during the pass schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.UserLoginInfo> loginData = mLoginData;
        com.renneno.jiedan.data.model.UserLoginInfo loginDataValue = null;
        java.lang.String loginDataValueRealName = null;
        java.lang.String loginDataValueAvatar = null;

        // Any of the four bits leads here, so the LiveData value is read fresh; a null LiveData or
        // an unset value leaves both strings null.
        if ((dirtyFlags & 0xfL) != 0) {


                    if (loginData != null) {
                        // read loginData.getValue()
                        loginDataValue = loginData.getValue();
                    }
                    // Registering local field 1 again on each pass moves observation to whatever
                    // UserLoginInfo the LiveData now holds and drops the previous one.
                    updateRegistration(1, loginDataValue);

            // 0xb is bits 0x1, 0x2 and 0x8, so the avatar is read when the LiveData, the user
            // object or the first bind is pending.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (loginDataValue != null) {
                        // read loginData.getValue().avatar
                        loginDataValueAvatar = loginDataValue.getAvatar();
                    }
            }

                    // The real name is read under the wider 0xf mask, so it is refreshed on any
                    // pending bit.
                    if (loginDataValue != null) {
                        // read loginData.getValue().realName
                        loginDataValueRealName = loginDataValue.getRealName();
                    }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // A null user passes a null name to TextViewBindingAdapter.setText for this view.
            TextViewBindingAdapter.setText(this.mboundView2, loginDataValueRealName);
        }
        // Example: setLoginData leaves the 0x1 bit, which passes both tests, so both the name and
        // the image URL are written.
        if ((dirtyFlags & 0xbL) != 0) {

            com.renneno.jiedan.binding.ImageViewBindingAdapter.setImageUrl(this.profileImage, loginDataValueAvatar);
        }
    }
    /* flag mapping
        flag 0 (0x1L): loginData
        flag 1 (0x2L): loginData.getValue()
        flag 2 (0x4L): loginData.getValue().realName
        flag 3 (0x8L): null
    flag mapping end*/
}
