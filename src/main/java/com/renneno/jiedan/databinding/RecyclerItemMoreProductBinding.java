/*
 * Describes a product row: seven view references a subclass passes in (a check box, a cover image,
 * one plain view and four text views), plus two bindable variables, a ProductSkuStorage item and
 * an OnItemClickListener. The setters are abstract, so a subclass decides how each new value is
 * observed and pushed into the views. The getters return whatever was last stored, which is null
 * before the first set.
 */
package com.renneno.jiedan.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.data.model.ProductSkuStorage;
import com.renneno.jiedan.ui.main.home.productManage.more.OnItemClickListener;

public abstract class RecyclerItemMoreProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView cateNameView;

  @NonNull
  public final CheckBox checkButton;

  @NonNull
  public final View moreEndView;

  @NonNull
  public final ImageView productCoverView;

  @NonNull
  public final TextView productNameView;

  @NonNull
  public final TextView productNumView;

  @NonNull
  public final TextView productPriceView;

  @Bindable
  public ProductSkuStorage mItem;

  @Bindable
  public OnItemClickListener mListener;

  /**
   * Receives views already found in the inflated row and keeps each in a final field;
   * _localFieldCount goes to the superclass unchanged.
   */
  public RecyclerItemMoreProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cateNameView, CheckBox checkButton, View moreEndView, ImageView productCoverView,
      TextView productNameView, TextView productNumView, TextView productPriceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cateNameView = cateNameView;
    this.checkButton = checkButton;
    this.moreEndView = moreEndView;
    this.productCoverView = productCoverView;
    this.productNameView = productNameView;
    this.productNumView = productNumView;
    this.productPriceView = productPriceView;
  }

  public abstract void setItem(@Nullable ProductSkuStorage item);

  public ProductSkuStorage getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable OnItemClickListener listener);

  public OnItemClickListener getListener() {
    return mListener;
  }
}
