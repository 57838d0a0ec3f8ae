/*
 * Binds a bottom bar of a check box, a count label and three buttons to a ProductViewModel and
 * sends their events to an OnWholeClickListener. The model's allChecked, checkedListSize and
 * checkedListIsNotEmpty drive the box, the label and the buttons' enabled state; each change sets
 * a bit in mDirtyFlags and executeBindings redraws only views under set bits. Events flow back
 * through four fixed callbacks that read mListener when fired, so a new listener needs no rebind.
 * Bits: 0x1 size, 0x2 allChecked, 0x4 isNotEmpty, 0x8 listener, 0x10 viewModel, 0x20 full
 * invalidation.
 */
package com.renneno.jiedan.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.BR;
import com.renneno.jiedan.generated.callback.OnCheckedChangeListener;
import com.renneno.jiedan.generated.callback.OnClickListener;
import com.renneno.jiedan.ui.main.home.productManage.ProductViewModel;
import com.renneno.jiedan.ui.main.home.productManage.bottom.OnWholeClickListener;

public class FragmentProductBottomBindingImpl extends FragmentProductBottomBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No ids are mapped, so all six slots of the bindings array come from views tagged in the
     * layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Mirrors allChecked; its toggles go to onWholeCheckClick.
     */
    @NonNull
    public final android.widget.CheckBox mboundView1;
    /**
     * Shows the checked count in parentheses.
     */
    @NonNull
    public final android.widget.TextView mboundView2;
    /**
     * Source id 2; this and the next two buttons are enabled only while checkedListIsNotEmpty is
     * true.
     */
    @NonNull
    public final android.widget.Button mboundView3;
    @NonNull
    public final android.widget.Button mboundView4;
    @NonNull
    public final android.widget.Button mboundView5;
    // listeners
    public final CompoundButton.OnCheckedChangeListener mCallback8;
    /**
     * Ids: mCallback8 is 1, mCallback9 is 2, mCallback10 is 3, mCallback11 is 4;
     * _internalCallbackOnClick switches on these numbers.
     */
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback9;

    /**
     * All bits set at first; invalidateAll in the constructor replaces this with 0x20.
     */
    public long mDirtyFlags = -1L;

    public FragmentProductBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentProductBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields, matching slots 0 to 2 in updateLiveDataRegistration.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 3);
        mCallback11 = new OnClickListener(this, 4);
        mCallback9 = new OnClickListener(this, 2);
        mCallback8 = new OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone passes every mask in executeBindings, so the first pass reads all
                // three values and attaches the callbacks.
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
        // Accepts listener and viewModel; any other id returns false.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.renneno.jiedan.ui.main.home.productManage.bottom.OnWholeClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.renneno.jiedan.ui.main.home.productManage.ProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable OnWholeClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x8 is outside every mask in executeBindings, so a new listener redraws nothing; the
            // callbacks read mListener at the next event.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in masks 0x31, 0x32 and 0x34, so a new model, even null, re-reads all
            // three values and moves every observer.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match executeBindings: 0 size, 1 allChecked, 2 isNotEmpty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckedListSize((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelAllChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCheckedListIsNotEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckedListSize(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCheckedListSize, int fieldId) {
        // Only a whole-value change (BR._all) sets a bit and asks for a rebind; other ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllChecked(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAllChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckedListIsNotEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCheckedListIsNotEmpty, int fieldId) {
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
        synchronized(this) {
            // Read and clear under one lock, so changes during the bind set fresh bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCheckedListIsNotEmpty = null;
        java.lang.Integer viewModelCheckedListSizeGetValue = null;
        com.renneno.jiedan.ui.main.home.productManage.ProductViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAllChecked = null;
        java.lang.String viewModelCheckedListSizeGetValueText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCheckedListSize = null;
        boolean viewModelAllCheckedGetValueSafeUnbox = false;
        boolean viewModelCheckedListIsNotEmptyGetValueSafeUnbox = false;

        // 0x37 is every bit except the listener bit 0x8.
        if ((dirtyFlags & 0x37L) != 0) {

            // Example: a size change gives flags 0x1; 0x1 & 0x31 = 0x1 runs this branch, while 0x1
            // & 0x32 and 0x1 & 0x34 are 0 and skip the other two.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkedListSize
                    viewModelCheckedListSize = viewModel.get_checkedListSize();
                }
                // Observes the size LiveData in slot 0, replacing the old observation; null drops
                // it.
                updateLiveDataRegistration(0, viewModelCheckedListSize);


                if (viewModelCheckedListSize != null) {
                    // read viewModel.checkedListSize.getValue()
                    viewModelCheckedListSizeGetValue = viewModelCheckedListSize.getValue();
                }
                // read ("(") + (viewModel.checkedListSize.getValue()) + (")")
                viewModelCheckedListSizeGetValueText = "(" + viewModelCheckedListSizeGetValue + ")";
            }

            // Sizes as in the example above: a box change alone gives 0x2 & 0x32 = 0x2 and runs
            // only this branch.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.allChecked
                    viewModelAllChecked = viewModel.get_allChecked();
                }
                updateLiveDataRegistration(1, viewModelAllChecked);


                if (viewModelAllChecked != null) {
                    // read viewModel.allChecked.getValue()
                    viewModelAllCheckedGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllChecked.getValue());
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkedListIsNotEmpty
                    viewModelCheckedListIsNotEmpty = viewModel.get_checkedListIsNotEmpty();
                }
                updateLiveDataRegistration(2, viewModelCheckedListIsNotEmpty);


                if (viewModelCheckedListIsNotEmpty != null) {
                    // read viewModel.checkedListIsNotEmpty.getValue()
                    viewModelCheckedListIsNotEmptyGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedListIsNotEmpty.getValue());
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Writes the box only when it differs from the model, so no redundant setChecked runs.
            if (this.mboundView1.isChecked() != viewModelAllCheckedGetValueSafeUnbox) {
                this.mboundView1.setChecked(viewModelAllCheckedGetValueSafeUnbox);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on full invalidation, as the callback objects never change.
            this.mboundView1.setOnCheckedChangeListener(mCallback8);
            this.mboundView3.setOnClickListener(mCallback9);
            this.mboundView4.setOnClickListener(mCallback10);
            this.mboundView5.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // String concatenation makes the label: 3 gives "(3)", and a null model, LiveData or
            // value gives "(null)".
            TextViewBindingAdapter.setText(this.mboundView2, viewModelCheckedListSizeGetValueText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The three buttons share one state, so an empty selection disables them together.
            this.mboundView3.setEnabled(viewModelCheckedListIsNotEmptyGetValueSafeUnbox);
            this.mboundView4.setEnabled(viewModelCheckedListIsNotEmptyGetValueSafeUnbox);
            this.mboundView5.setEnabled(viewModelCheckedListIsNotEmptyGetValueSafeUnbox);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Reads mListener at event time, so the most recently set listener gets the new checked
        // state; a null listener drops the event, and sourceId is not consulted.
        com.renneno.jiedan.ui.main.home.productManage.bottom.OnWholeClickListener listener = mListener;

        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onWholeCheckClick(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id each OnClickListener was built with; a null listener skips the
        // call, and ids outside 2 to 4 do nothing.
        switch(sourceId) {
            // mCallback9 on mboundView3.
            case 2: {
                com.renneno.jiedan.ui.main.home.productManage.bottom.OnWholeClickListener listener = mListener;

                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onWholePutAwayClick();
                }
                break;
            }
            // mCallback10 on mboundView4.
            case 3: {
                com.renneno.jiedan.ui.main.home.productManage.bottom.OnWholeClickListener listener = mListener;

                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onWholeSoldOutClick();
                }
                break;
            }
            // mCallback11 on mboundView5.
            case 4: {
                com.renneno.jiedan.ui.main.home.productManage.bottom.OnWholeClickListener listener = mListener;

                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onWholeChangeInventoryClick();
                }
                break;
            }
        }
    }
}
