/*
 * Keeps the home screen's sign text and user name in step with a MainViewModel. Setting the model,
 * or a change in one of its observed sources, sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings then takes and clears those bits, re-reads only the values under them,
 * re-registers observers and writes the text views. Bits: 0x1 loginData, 0x2 its UserLoginInfo
 * value, 0x4 signText, 0x8 viewModel, 0x10 realName, 0x20 full invalidation.
 */
package com.renneno.jiedan.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.BR;
import com.renneno.jiedan.R;
import com.renneno.jiedan.generated.callback.OnLongClickListener;
import com.renneno.jiedan.ui.main.MainViewModel;

public class FragmentHomeBindingImpl extends FragmentHomeBinding implements OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts the switch and grid ids in slots 3 and 4 of the array mapBindings fills; slots 0 to 2
     * hold the root, user name and sign views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.autoOrderSwitch, 3);
        sViewsWithIds.put(R.id.cateGridView, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    public final View.OnLongClickListener mCallback21;

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x20 before
     * any bind.
     */
    public long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields, matching localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Switch) bindings[3]
            , (android.widget.GridView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signView.setTag(null);
        this.userNameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x20 alone passes every mask in executeBindings (0x3f, 0x3b,
                // 0x2c, 0x20).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is applied; any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.renneno.jiedan.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        // Bit 0x8 sits in both masks 0x3b and 0x2c, so a new model, even null, re-reads both texts
        // and moves both observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration in
        // executeBindings; the numbers here and there must match.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginData((androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.UserLoginInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelLoginDataValue((com.renneno.jiedan.data.model.UserLoginInfo) object, fieldId);
            case 2 :
                return onChangeViewModelSignText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginData(androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.UserLoginInfo> ViewModelLoginData, int fieldId) {
        // A LiveData change arrives as BR._all; returning true asks for a rebind, while any other
        // id returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginDataValue(com.renneno.jiedan.data.model.UserLoginInfo ViewModelLoginDataValue, int fieldId) {
        // A whole-object change (0x2) and a realName change (0x10) both fall inside mask 0x3b, so
        // either rewrites the user name.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.realName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSignText, int fieldId) {
        // 0x4 lies only in mask 0x2c, so a sign-text change leaves the user name alone.
        if (fieldId == BR._all) {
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
        // Read and clear in one locked step, so a change arriving while views are written sets
        // fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSignTextGetValue = null;
        java.lang.String viewModelLoginDataValueRealName = null;
        com.renneno.jiedan.data.model.UserLoginInfo viewModelLoginDataValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSignText = null;
        androidx.lifecycle.LiveData<com.renneno.jiedan.data.model.UserLoginInfo> viewModelLoginData = null;
        com.renneno.jiedan.ui.main.MainViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: flags 0x10 from a realName change give 0x10 & 0x3b = 0x10, so the name is
            // re-read, while 0x10 & 0x2c = 0 skips the sign text.
            if ((dirtyFlags & 0x3bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loginData
                    viewModelLoginData = viewModel.getLoginData();
                }
                // Observes the loginData LiveData in slot 0, replacing the previous observation;
                // null drops it.
                updateLiveDataRegistration(0, viewModelLoginData);


                if (viewModelLoginData != null) {
                    // read viewModel.loginData.getValue()
                    viewModelLoginDataValue = viewModelLoginData.getValue();
                }
                // Slot 1 observes the UserLoginInfo object itself, which is how realName changes
                // reach onChangeViewModelLoginDataValue.
                updateRegistration(1, viewModelLoginDataValue);

                // A null model, LiveData or value leaves the name null, so the text view is set to
                // null.
                if (viewModelLoginDataValue != null) {
                    // read viewModel.loginData.getValue().realName
                    viewModelLoginDataValueRealName = viewModelLoginDataValue.getRealName();
                }
            }

            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.signText
                    viewModelSignText = viewModel.getSignText();
                }
                updateLiveDataRegistration(2, viewModelSignText);


                if (viewModelSignText != null) {
                    // read viewModel.signText.getValue()
                    viewModelSignTextGetValue = viewModelSignText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.signView, viewModelSignTextGetValue);
        }
        // The callback object never changes, so only full invalidation attaches it.
        if ((dirtyFlags & 0x20L) != 0) {
            this.userNameView.setOnLongClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            TextViewBindingAdapter.setText(this.userNameView, viewModelLoginDataValueRealName);
        }
    }

    /**
     * Returns true for every source id, which Android takes as the long press being handled.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
            return true;
    }
}
