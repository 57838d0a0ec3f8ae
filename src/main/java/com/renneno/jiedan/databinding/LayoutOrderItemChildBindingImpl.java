/*
 * Binds one OrderItemChild and its index onto a row of seven views. The setters store a value, set
 * a dirty bit and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and refreshes only the views whose masks overlap them. The item is also registered
 * as an observable, so whole-object change notifications reach onFieldChange and set the same item
 * bit. Bit 0x1 stands for item, 0x2 for index, and 0x4 forces the first full bind.
 */
package com.renneno.jiedan.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.renneno.jiedan.BR;
import com.renneno.jiedan.binding.ViewBindingAdapter;
import com.renneno.jiedan.data.model.OrderItemChild;

public class LayoutOrderItemChildBindingImpl extends LayoutOrderItemChildBinding   {

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final com.renneno.jiedan.ui.custom.DeleteTextView mboundView3;
    @NonNull
    public final com.renneno.jiedan.ui.custom.DeleteTextView mboundView4;
    @NonNull
    public final com.renneno.jiedan.ui.custom.DeleteTextView mboundView5;
    @NonNull
    public final TextView mboundView6;
    /**
     * Holds the pending-change bits and is guarded by synchronized(this); zero means every view
     * already shows the current variables.
     */
    public long mDirtyFlags = -1L;

    public LayoutOrderItemChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a seven-slot array of this layout's views, which the private
        // constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private LayoutOrderItemChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, which the item registration uses.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.renneno.jiedan.ui.custom.DeleteTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.renneno.jiedan.ui.custom.DeleteTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.renneno.jiedan.ui.custom.DeleteTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Storing the binding under the dataBinding tag on the root lets the binding be looked up
        // from that view later.
        root.setTag(R.id.dataBinding, this);
        // Setting only the 0x4 bit makes the first executeBindings pass match both the 0x7 and 0x5
        // masks, so every view is filled once before any variable is set.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.index == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.renneno.jiedan.data.model.OrderItemChild) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any dirty bit is still set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setIndex(@Nullable Integer Index) {
        // The index is not observable, so it is stored without registration; its 0x2 bit only ever
        // affects the numbered name line.
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding that the bindable property with this id changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable OrderItemChild Item) {
        // Registering at local field 0 replaces any earlier observed item, so change events from
        // the old object stop reaching this binding; a null item leaves nothing observed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((OrderItemChild) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(OrderItemChild Item, int fieldId) {
        // Field id 0 marks the whole item dirty; every other property id returns false and leaves
        // the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer index = mIndex;
        java.lang.String itemProductName = null;
        java.lang.String indexItemProductNameJavaLangObjectNull = null;
        boolean itemHasShelfNo = false;
        java.lang.String itemNumLabel = null;
        java.lang.String itemSpecs = null;
        java.lang.String itemPriceLabel = null;
        OrderItemChild item = mItem;
        java.lang.String itemBarCodeLabel = null;
        java.lang.String itemShelfNoLabel = null;
        boolean itemHasSpecs = false;

        // Mask 0x7 includes the index bit, so the numbered name is rebuilt when either variable
        // changes. For example, index 3 and product name Milk give 3.Milk, and a null index or
        // item shows the text null in that position.
        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.productName
                    itemProductName = item.getProductName();
                }
                // read (index) + (".") + (item.productName)
                indexItemProductNameJavaLangObjectNull = index + "." + itemProductName;
        }
        // Mask 0x5 leaves out the index bit, so setIndex alone skips these reads; with a null item
        // every label stays null and both flags stay false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.priceLabel
                    itemPriceLabel = item.getPriceLabel();
                    // read item.hasShelfNo
                    itemHasShelfNo = item.getHasShelfNo();
                    // read item.numLabel
                    itemNumLabel = item.getNumLabel();
                    // read item.barCodeLabel
                    itemBarCodeLabel = item.getBarCodeLabel();
                    // read item.shelfNoLabel
                    itemShelfNoLabel = item.getShelfNoLabel();
                    // read item.hasSpecs
                    itemHasSpecs = item.getHasSpecs();
                    // read item.specs
                    itemSpecs = item.getSpecs();
                }
        }
        // Uses the same mask as the read above; the combined string goes to the name view through
        // TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, indexItemProductNameJavaLangObjectNull);
        }
        // Example: flags of 0x2 fail this 0x5 test, so a new index rewrites only the name view;
        // flags of 0x1 or 0x4 pass and rewrite all six item views.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemBarCodeLabel);
            TextViewBindingAdapter.setText(this.mboundView2, itemShelfNoLabel);
            // The shelf and specs views are each passed to ViewBindingAdapter.showHide with the
            // item's hasShelfNo or hasSpecs value, right after that view's text is set.
            ViewBindingAdapter.showHide(this.mboundView2, itemHasShelfNo);
            TextViewBindingAdapter.setText(this.mboundView4, itemNumLabel);
            TextViewBindingAdapter.setText(this.mboundView5, itemPriceLabel);
            TextViewBindingAdapter.setText(this.mboundView6, itemSpecs);
            ViewBindingAdapter.showHide(this.mboundView6, itemHasSpecs);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): index
        flag 2 (0x4L): null
    flag mapping end*/
}
