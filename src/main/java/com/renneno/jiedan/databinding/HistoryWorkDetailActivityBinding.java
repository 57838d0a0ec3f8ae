/*
 * Binding base for a history detail view holding the print button and a HistoryWorkDetailViewModel
 * variable that a subclass stores in mViewModel for getViewModel.
 */
package com.renneno.jiedan.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.ui.main.home.historyWork.detail.HistoryWorkDetailViewModel;

public abstract class HistoryWorkDetailActivityBinding extends ViewDataBinding {

    public final Button printButton;

    public HistoryWorkDetailViewModel mViewModel;
    /**
     * printButton is the view the subclass takes from slot 9.
     */
    public HistoryWorkDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button printButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.printButton = printButton;
    }
    public abstract void setViewModel(HistoryWorkDetailViewModel viewModel);

    public HistoryWorkDetailViewModel getViewModel() {
        return mViewModel;
    }

}
