/*
 * Copies fields of a ProductSkuStorage into a product row's views and routes the check box and
 * three buttons back to an OnItemClickListener. Setters and property-change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and touches just the views whose bits are set. The click and check
 * callbacks read mItem and mListener when the event happens, so a listener swapped later takes
 * effect without a rebind.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renneno.jiedan.BR;
import com.renneno.jiedan.R;

/**
 * Bits in mDirtyFlags: 0x1 item replaced or fully changed, 0x2 listener, 0x4 item.checked, 0x8
 * item.storeNumLabel, 0x10 item.upperLowerStatus, 0x20 full refresh. The -1L start value is
 * replaced by 0x20 when the constructor calls invalidateAll.
 */
public class RecyclerItemMoreProductBindingImpl extends RecyclerItemMoreProductBinding implements com.renneno.jiedan.generated.callback.OnClickListener.Listener, com.renneno.jiedan.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Lets mapBindings put moreEndView, which has no binding expression, into slot 10 of the array
     * it fills.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.moreEndView, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button mboundView7;
    @NonNull
    public final android.widget.Button mboundView8;
    @NonNull
    public final android.widget.Button mboundView9;
    // callbacks
    @Nullable
    public final android.view.View.OnClickListener mCallback17;
    @Nullable
    public final android.widget.CompoundButton.OnCheckedChangeListener mCallback15;
    @Nullable
    public final android.view.View.OnClickListener mCallback16;
    @Nullable
    public final android.view.View.OnClickListener mCallback18;
    // dirty flag
    public  long mDirtyFlags = -1L;

    public RecyclerItemMoreProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 11 slots, indices 0 to 10, matching the casts in the private
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private RecyclerItemMoreProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one observable local field, slot 0, which is used for the item. The casts must
        // follow the base constructor's parameter order: bindings[4] goes to cateNameView, [1] to
        // checkButton and [10] to moreEndView.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[1]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.cateNameView.setTag(null);
        this.checkButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.productCoverView.setTag(null);
        this.productNameView.setTag(null);
        this.productNumView.setTag(null);
        this.productPriceView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.renneno.jiedan.generated.callback.OnClickListener(this, 3);
        // Each wrapper hands its source id back to the _internalCallback methods: 1 for the check
        // box, 2 for mboundView7, 3 for mboundView8 and 4 for mboundView9. The numbers in the
        // field names differ from these ids, so match by id.
        mCallback15 = new com.renneno.jiedan.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback16 = new com.renneno.jiedan.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.renneno.jiedan.generated.callback.OnClickListener(this, 4);
        // Runs after the callbacks exist because the first pass, flagged 0x20, hands them to the
        // views along with every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are dropped; nothing is lost because
                // every mask in executeBindings includes 0x20.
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
        boolean variableSet = true;
        // Returns false for ids this layout lacks, so callers know the variable was not applied; a
        // value of the wrong type fails on the cast.
        if (BR.item == variableId) {
            setItem((com.renneno.jiedan.data.model.ProductSkuStorage) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.renneno.jiedan.ui.main.home.productManage.more.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.renneno.jiedan.data.model.ProductSkuStorage Item) {
        // Moves observation slot 0 to the new item, so property changes on the previous item stop
        // reaching onFieldChange; a null item just clears the slot.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.renneno.jiedan.ui.main.home.productManage.more.OnItemClickListener Listener) {
        // Nothing is observed here, and 0x2 is in no mask of executeBindings: the callbacks read
        // mListener when an event fires, so no view needs updating.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.renneno.jiedan.data.model.ProductSkuStorage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.renneno.jiedan.data.model.ProductSkuStorage Item, int fieldId) {
        // Maps item property ids to bits: BR._all to 0x1, checked to 0x4, storeNumLabel to 0x8 and
        // upperLowerStatus to 0x10. Returning true makes the base class schedule a rebind; other
        // ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.storeNumLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.upperLowerStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving while views are being
        // updated sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemUpperLowerStatus = 0;
        java.lang.Integer itemUpperLowerStatusBoxed = null;
        java.lang.String itemImageUrl = null;
        com.renneno.jiedan.data.model.ProductSkuStorage item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemProductName = null;
        boolean itemGetChecked = false;
        java.lang.String itemStoreNumLabel = null;
        java.lang.String itemShopPriceLabel = null;
        boolean upperLowerStatusInt2 = false;
        boolean upperLowerStatusInt1 = false;

        // 0x3d is every bit except 0x2, the listener, which needs no item reads. Example: a
        // checked change sets only 0x4, which matches 0x3d and 0x25 but not 0x21, 0x31 or 0x29, so
        // only getChecked is read and only the check box is updated.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x21L) != 0) {

                    // With a null item these reads are skipped, so the views get null texts, an
                    // unchecked box and false for both status buttons.
                    if (item != null) {
                        // read item.imageUrl
                        itemImageUrl = item.getImageUrl();
                        // read item.productName
                        itemProductName = item.getProductName();
                        // read item.title
                        itemTitle = item.getTitle();
                        // read item.shopPriceLabel
                        itemShopPriceLabel = item.getShopPriceLabel();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.upperLowerStatus
                        itemUpperLowerStatusBoxed = item.getUpperLowerStatus();
                    }


                    // safeUnbox turns a null status into 0, which equals neither 1 nor 2.
                    itemUpperLowerStatus = safeUnbox(itemUpperLowerStatusBoxed);
                    // read item.upperLowerStatus == 2
                    upperLowerStatusInt2 = itemUpperLowerStatus == 2;
                    // read item.upperLowerStatus == 1
                    upperLowerStatusInt1 = itemUpperLowerStatus == 1;
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (item != null) {
                        // read item.storeNumLabel
                        itemStoreNumLabel = item.getStoreNumLabel();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (item != null) {
                        // read item.checked
                        itemGetChecked = item.getChecked();
                    }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cateNameView, itemTitle);
            com.renneno.jiedan.binding.ImageViewBindingAdapter.setImageUrl(this.productCoverView, itemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameView, itemProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productPriceView, itemShopPriceLabel);
        }
        // Comes before the 0x20 block, so on the first pass the box takes its state before its
        // listener is attached and onItemCheckClick is not called. On later passes a value that
        // differs from the box goes through CompoundButton's attached listener, just as a tap
        // would.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkButton, itemGetChecked);
        }
        // Attached only on a full refresh; the wrappers look up mItem and mListener per event, so
        // they never need re-attaching.
        if ((dirtyFlags & 0x20L) != 0) {

            this.checkButton.setOnCheckedChangeListener(mCallback15);
            this.mboundView7.setOnClickListener(mCallback16);
            this.mboundView8.setOnClickListener(mCallback17);
            this.mboundView9.setOnClickListener(mCallback18);
        }
        // mboundView7 gets true when the status is 2 and mboundView8 when it is 1; any other
        // value, including null mapped to 0, passes false to both.
        if ((dirtyFlags & 0x31L) != 0) {

            com.renneno.jiedan.binding.ViewBindingAdapter.showHide(this.mboundView7, upperLowerStatusInt2);
            com.renneno.jiedan.binding.ViewBindingAdapter.showHide(this.mboundView8, upperLowerStatusInt1);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNumView, itemStoreNumLabel);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // item
        com.renneno.jiedan.data.model.ProductSkuStorage item = mItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.renneno.jiedan.ui.main.home.productManage.more.OnItemClickListener listener = mListener;



        // sourceId is ignored because the check box is the only check source; the new state is
        // passed on and not written to the item here.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onItemCheckClick(item, callbackArg_1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {



        switch(sourceId) {
            case 3: {

                com.renneno.jiedan.data.model.ProductSkuStorage item = mItem;
                boolean listenerJavaLangObjectNull = false;
                com.renneno.jiedan.ui.main.home.productManage.more.OnItemClickListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Source 3, mboundView8, the button tied to status 1.
                    listener.onItemSoldOutClick(item);
                }
                break;
            }
            case 2: {

                com.renneno.jiedan.data.model.ProductSkuStorage item = mItem;
                boolean listenerJavaLangObjectNull = false;
                com.renneno.jiedan.ui.main.home.productManage.more.OnItemClickListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Source 2, mboundView7, the button tied to status 2.
                    listener.onItemPutAwayClick(item);
                }
                break;
            }
            case 4: {

                com.renneno.jiedan.data.model.ProductSkuStorage item = mItem;
                boolean listenerJavaLangObjectNull = false;
                com.renneno.jiedan.ui.main.home.productManage.more.OnItemClickListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Source 4, mboundView9, whose visibility this binding never sets.
                    listener.onItemChangeInventoryClick(item);
                }
                break;
            }
        }
    }
}
