/*
 * Shows the latest version and its description, and routes the close, ignore and update clicks to
 * the handlers. Bit 0x1 stands for item, 0x2 for handlers, and 0x4 forces the first full bind.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneno.jiedan.BR;
import com.renneno.jiedan.generated.callback.OnClickListener;

public class UpdateInfoDialogFragmentBindingImpl extends UpdateInfoDialogFragmentBinding implements OnClickListener.Listener {

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageButton mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.Button mboundView4;
    @NonNull
    public final android.widget.Button mboundView5;
    // listeners
    public final View.OnClickListener mCallback25;
    public final View.OnClickListener mCallback26;
    public final View.OnClickListener mCallback27;

    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated layout and returns six views in slots 0 to 5, which the
     * private constructor below casts to their widget types.
     */
    public UpdateInfoDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private UpdateInfoDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 1);
        mCallback26 = new OnClickListener(this, 2);
        mCallback27 = new OnClickListener(this, 3);
        // Runs after the listeners exist, because the first bind it schedules (flag 0x4) is the
        // one that attaches them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced, which loses nothing
                // because the 0x4 pass also re-reads item through the 0x5 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so after only setHandlers (0x2) this reports pending work even
            // though executeBindings then changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids other than item and handlers, telling the caller this
        // layout does not use that variable.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.renneno.jiedan.data.model.ApkLastVersion) variable);
        }
        else if (BR.handlers == variableId) {
            setHandlers((com.renneno.jiedan.ui.update.UpdateInfoDialogFragment.MyHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.renneno.jiedan.data.model.ApkLastVersion Item) {
        this.mItem = Item;
        synchronized(this) {
            // The flag is set under the same lock executeBindings uses to read and clear the
            // flags, so a set made during a bind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setHandlers(@Nullable com.renneno.jiedan.ui.update.UpdateInfoDialogFragment.MyHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x2 never updates a view: the click listeners read mHandlers only when clicked,
            // so new handlers take effect without a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handlers);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the super call registers no local observable fields (count 0) that
        // could change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setter that runs while the
            // views are being written leaves its bit for another pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renneno.jiedan.data.model.ApkLastVersion item = mItem;
        java.lang.String itemVersion = null;
        java.lang.String itemDescription = null;

        // 0x5 is item or first bind; for example after only setHandlers the flags are 0x2, and 0x2
        // & 0x5 is 0, so item is not read.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves both strings null, and those nulls are then passed on to the
                // two text views.
                if (item != null) {
                    // read item.version
                    itemVersion = item.getVersion();
                    // read item.description
                    itemDescription = item.getDescription();
                }
        }
        // Only the first full bind attaches the listeners; they are final and never change, so
        // later binds skip this.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback25);
            this.mboundView4.setOnClickListener(mCallback26);
            this.mboundView5.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, itemVersion);
            TextViewBindingAdapter.setText(this.mboundView3, itemDescription);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handlers are read at click time; while none are set, every click is dropped.
        com.renneno.jiedan.ui.update.UpdateInfoDialogFragment.MyHandlers handlers = mHandlers;
        if (handlers == null) {
            return;
        }
        // A source id outside 1 to 3 matches no case and does nothing.
        switch(sourceId) {
            case 1:
                handlers.onCloseClick(callbackArg_0);
                break;
            case 2:
                handlers.onIgnoreClick(callbackArg_0);
                break;
            case 3:
                handlers.onUpdateClick(callbackArg_0);
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): handlers
        flag 2 (0x4L): null
    flag mapping end*/
}
