/*
 * Declares the binding contract for an order child row: two bindable variables, an Integer index
 * and an OrderItemChild, each set through an abstract setter that a concrete subclass implements
 * to schedule a rebind.
 */
package com.renneno.jiedan.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.data.model.OrderItemChild;

public abstract class LayoutOrderItemChildBinding extends ViewDataBinding {
    @Bindable
    public Integer mIndex;
    @Bindable
    public OrderItemChild mItem;

    public LayoutOrderItemChildBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIndex(@Nullable Integer index);

    public Integer getIndex() {
        return mIndex;
    }

    public abstract void setItem(@Nullable OrderItemChild item);

    public OrderItemChild getItem() {
        return mItem;
    }
}
