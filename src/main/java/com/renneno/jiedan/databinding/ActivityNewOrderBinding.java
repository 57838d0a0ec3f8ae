/*
 * Binding base for a new-order view that exposes four layout views as final fields and two
 * variables, an OnNewOrderButtonListener and an OrderDetailViewModel. The views come in once
 * through the constructor and never change. The variables go through abstract setters, and the
 * getters return mListener and mViewModel as a subclass last stored them, or null before any set.
 */
package com.renneno.jiedan.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneno.jiedan.ui.custom.OnNewOrderButtonListener;
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailViewModel;

public abstract class ActivityNewOrderBinding extends ViewDataBinding {

    public final LinearLayout moreLayout;
    public final RecyclerView moreRecyclerView;
    public final LinearLayout singleLayout;
    public final TextView titleView;

    public OnNewOrderButtonListener mListener;
    public OrderDetailViewModel mViewModel;
    /**
     * _localFieldCount goes to ViewDataBinding unchanged and sizes its table of observed fields.
     */
    public ActivityNewOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      LinearLayout moreLayout, RecyclerView moreRecyclerView, LinearLayout singleLayout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreLayout = moreLayout;
        this.moreRecyclerView = moreRecyclerView;
        this.singleLayout = singleLayout;
        this.titleView = titleView;
    }

    public abstract void setListener(OnNewOrderButtonListener listener);

    public OnNewOrderButtonListener getListener() {
        return mListener;
    }

    public abstract void setViewModel(OrderDetailViewModel viewModel);

    public OrderDetailViewModel getViewModel() {
        return mViewModel;
    }
}
