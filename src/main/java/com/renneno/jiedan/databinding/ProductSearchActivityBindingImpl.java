/*
 * Shows the partial price text of a ReturnProductData on the product search screen. setItem
 * registers the item as an observable at local field 0, so both whole-object notifications and a
 * partPriceText change set dirty bits and request a rebind. executeBindings takes and clears those
 * bits under the lock. On any of them it reads getPartPriceText and passes the result, with the
 * text view, to TextViewBindingAdapter.setText.
 */
package com.renneno.jiedan.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.google.android.material.button.MaterialButton;
import com.renneno.jiedan.BR;
import com.renneno.jiedan.ui.custom.ProductSearchToolbarLayout;

public class ProductSearchActivityBindingImpl extends ProductSearchActivityBinding   {

    /**
     * Slots 2 to 4 are filled by view id for the toolbar layout, the fragment container and the
     * confirm button.
     */
    public static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renneno.jiedan.R.id.productSearchToolbarLayout, 2);
        sViewsWithIds.put(com.renneno.jiedan.R.id.frameLayout, 3);
        sViewsWithIds.put(com.renneno.jiedan.R.id.confirmButton, 4);
    }
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    public long mDirtyFlags = -1L;

    public ProductSearchActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 the price text view, and 2 to 4 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ProductSearchActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, which the item registration uses; the slots filled by id go to the base
        // constructor in its parameter order.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[4]
            , (FrameLayout) bindings[3]
            , (ProductSearchToolbarLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        if (BR.item == variableId) {
            setItem((com.renneno.jiedan.ui.main.home.orderManage.orderReturn.ReturnProductData) variable);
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
    public void setItem(@Nullable com.renneno.jiedan.ui.main.home.orderManage.orderReturn.ReturnProductData Item) {
        // Registration comes first, so the observer moves to the new item before it is stored; a
        // null item drops observation and later binds a null text.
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
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.renneno.jiedan.ui.main.home.orderManage.orderReturn.ReturnProductData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.renneno.jiedan.ui.main.home.orderManage.orderReturn.ReturnProductData Item, int fieldId) {
        // Field id 0 sets the item bit and id 15 the partPriceText bit; both return true to
        // request a rebind, and any other id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.partPriceText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renneno.jiedan.ui.main.home.orderManage.orderReturn.ReturnProductData item = mItem;
        java.lang.String itemPartPriceText = null;

        // The 0x7 mask covers the item, its price property and the first bind, so one read serves
        // every case. Example: a price change sets 0x2, which passes, and the new text is read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.partPriceText
                    itemPartPriceText = item.getPartPriceText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemPartPriceText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.partPriceText
        flag 2 (0x4L): null
    flag mapping end*/
}
