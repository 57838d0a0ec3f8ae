/*
 * Picks the Android data binding object for this app's layouts: given an inflated root view and a
 * layout resource id, it builds the matching binding class, and given a root tag string it returns
 * the layout resource id. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a
 * local number from 1 to 20. That number selects a switch case, which checks the view's tag
 * against the expected "layout/<name>_0" string before constructing the binding.
 * InnerLayoutIdLookup holds the reverse map from those same tag strings to layout ids, and
 * InnerBrLookup maps bindable property ids to their names. Layouts not listed yield null rather
 * than an error, leaving them to other mappers such as the base adapters one that
 * collectDependencies returns.
 */
package com.renneno.jiedan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renneno.jiedan.databinding.AboutFragmentBindingImpl;
import com.renneno.jiedan.databinding.ActivityNewOrderBindingImpl;
import com.renneno.jiedan.databinding.FragmentHomeBindingImpl;
import com.renneno.jiedan.databinding.FragmentProductBottomBindingImpl;
import com.renneno.jiedan.databinding.HistoryWorkDetailActivityBindingImpl;
import com.renneno.jiedan.databinding.LayoutOrderItemChildBindingImpl;
import com.renneno.jiedan.databinding.LayoutReturnBottomBindingImpl;
import com.renneno.jiedan.databinding.MyFragmentBindingImpl;
import com.renneno.jiedan.databinding.OrderDetailActivityBindingImpl;
import com.renneno.jiedan.databinding.ProductDetailActivityBindingImpl;
import com.renneno.jiedan.databinding.ProductDetailItemBindingImpl;
import com.renneno.jiedan.databinding.ProductSearchActivityBindingImpl;
import com.renneno.jiedan.databinding.RecyclerItemMoreOrderBindingImpl;
import com.renneno.jiedan.databinding.RecyclerItemMoreProductBindingImpl;
import com.renneno.jiedan.databinding.RecyclerItemMoreProductSearchBindingImpl;
import com.renneno.jiedan.databinding.RecyclerItemMoreReturnBindingImpl;
import com.renneno.jiedan.databinding.ReturnDetailActivityBindingImpl;
import com.renneno.jiedan.databinding.SalesActivityBindingImpl;
import com.renneno.jiedan.databinding.UpdateInfoDialogFragmentBindingImpl;
import com.renneno.jiedan.databinding.UserAgreeDialogFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The same 20 layouts appear in three places: INTERNAL_LAYOUT_ID_LOOKUP, the switch in
 * getDataBinder and InnerLayoutIdLookup. Adding a layout means adding its local constant and an
 * entry in all three places, or lookups for it fall through to null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 20 with no gaps, and none may be 0. SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYHISTORYWORKDETAIL = 1;

  private static final int LAYOUT_ACTIVITYNEWORDER = 2;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 3;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 4;

  private static final int LAYOUT_ACTIVITYPRODUCTSEARCH = 5;

  private static final int LAYOUT_ACTIVITYRETURNDETAIL = 6;

  private static final int LAYOUT_ACTIVITYSALES = 7;

  private static final int LAYOUT_FRAGMENTABOUT = 8;

  private static final int LAYOUT_FRAGMENTHOME = 9;

  private static final int LAYOUT_FRAGMENTMY = 10;

  private static final int LAYOUT_FRAGMENTPRODUCTBOTTOM = 11;

  private static final int LAYOUT_FRAGMENTUPDATEINFODIALOG = 12;

  private static final int LAYOUT_FRAGMENTUSERAGREEDIALOG = 13;

  private static final int LAYOUT_LAYOUTORDERITEMCHILD = 14;

  private static final int LAYOUT_LAYOUTRETURNBOTTOM = 15;

  private static final int LAYOUT_RECYCLERITEMMOREORDER = 16;

  private static final int LAYOUT_RECYCLERITEMMOREPRODUCT = 17;

  private static final int LAYOUT_RECYCLERITEMMOREPRODUCTSEARCH = 18;

  private static final int LAYOUT_RECYCLERITEMMORERETURN = 19;

  private static final int LAYOUT_RECYCLERITEMPRODUCTDETAIL = 20;

  /**
   * Maps a resource id from R.layout to one of the local ids above; the initial capacity of 20
   * matches the entries put in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // The binding class chosen later need not share the layout's name:
    // activity_history_work_detail leads to HistoryWorkDetailActivityBindingImpl. The pairing is
    // fixed only by the switch cases in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_work_detail, LAYOUT_ACTIVITYHISTORYWORKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_order, LAYOUT_ACTIVITYNEWORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_search, LAYOUT_ACTIVITYPRODUCTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_return_detail, LAYOUT_ACTIVITYRETURNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sales, LAYOUT_ACTIVITYSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_bottom, LAYOUT_FRAGMENTPRODUCTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_info_dialog, LAYOUT_FRAGMENTUPDATEINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_agree_dialog, LAYOUT_FRAGMENTUSERAGREEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_item_child, LAYOUT_LAYOUTORDERITEMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_return_bottom, LAYOUT_LAYOUTRETURNBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_more_order, LAYOUT_RECYCLERITEMMOREORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_more_product, LAYOUT_RECYCLERITEMMOREPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_more_product_search, LAYOUT_RECYCLERITEMMOREPRODUCTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_more_return, LAYOUT_RECYCLERITEMMORERETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_product_detail, LAYOUT_RECYCLERITEMPRODUCTDETAIL);
  }

  /**
   * Builds the binding for a single root view. Example: a view inflated from
   * R.layout.fragment_home maps to local id 9 and reaches the LAYOUT_FRAGMENTHOME case. With tag
   * "layout/fragment_home_0" it returns a new FragmentHomeBindingImpl; with any other tag it
   * throws IllegalArgumentException naming the tag it received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the table reads back as 0 and skips straight to the null return, without
    // touching the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so for a listed layout a missing tag is an
      // error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHISTORYWORKDETAIL: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and lands on the throw below instead of causing a cast error.
          if ("layout/activity_history_work_detail_0".equals(tag)) {
            return new HistoryWorkDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_work_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWORDER: {
          if ("layout/activity_new_order_0".equals(tag)) {
            return new ActivityNewOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new OrderDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ProductDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTSEARCH: {
          if ("layout/activity_product_search_0".equals(tag)) {
            return new ProductSearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRETURNDETAIL: {
          if ("layout/activity_return_detail_0".equals(tag)) {
            return new ReturnDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_return_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALES: {
          if ("layout/activity_sales_0".equals(tag)) {
            return new SalesActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sales is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new AboutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // fragment_my builds MyFragmentBindingImpl while fragment_home builds
        // FragmentHomeBindingImpl, so no single rule derives the class name from the layout name.
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new MyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTBOTTOM: {
          if ("layout/fragment_product_bottom_0".equals(tag)) {
            return new FragmentProductBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEINFODIALOG: {
          if ("layout/fragment_update_info_dialog_0".equals(tag)) {
            return new UpdateInfoDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_info_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERAGREEDIALOG: {
          if ("layout/fragment_user_agree_dialog_0".equals(tag)) {
            return new UserAgreeDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_agree_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERITEMCHILD: {
          if ("layout/layout_order_item_child_0".equals(tag)) {
            return new LayoutOrderItemChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_item_child is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRETURNBOTTOM: {
          if ("layout/layout_return_bottom_0".equals(tag)) {
            return new LayoutReturnBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_return_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMMOREORDER: {
          if ("layout/recycler_item_more_order_0".equals(tag)) {
            return new RecyclerItemMoreOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_more_order is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMMOREPRODUCT: {
          if ("layout/recycler_item_more_product_0".equals(tag)) {
            return new RecyclerItemMoreProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_more_product is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMMOREPRODUCTSEARCH: {
          if ("layout/recycler_item_more_product_search_0".equals(tag)) {
            return new RecyclerItemMoreProductSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_more_product_search is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMMORERETURN: {
          if ("layout/recycler_item_more_return_0".equals(tag)) {
            return new RecyclerItemMoreReturnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_more_return is invalid. Received: " + tag);
        }
        // recycler_item_product_detail builds ProductDetailItemBindingImpl, another pairing that
        // differs from the layout's name.
        case  LAYOUT_RECYCLERITEMPRODUCTDETAIL: {
          if ("layout/recycler_item_product_detail_0".equals(tag)) {
            return new ProductDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_product_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP, since every listed case
    // either returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose content is several root views. A null or empty array returns null
   * before any lookup. For a listed layout only views[0] is checked for a tag, and because no case
   * here builds a binding from several views, every path ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other array elements are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag such as "layout/activity_sales_0"
   * into R.layout.activity_sales. A null tag or one missing from InnerLayoutIdLookup returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check on the Integer avoids the NullPointerException that unboxing a missing entry
    // would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a bindable property id from BR by reading InnerBrLookup. An id with no entry
   * returns null, as SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The androidx data binding base adapters mapper is listed so that bindings it knows are
    // resolved alongside the layouts here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built only when convertBrIdToString first reads it,
   * through the JVM's lazy initialisation of classes on first use.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 29 equals the number of puts in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // _all is data binding's id for "all properties" and is used when every bindable property
      // changes at once. The other entries are property names bound in this app's layouts.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.buttonListener, "buttonListener");
      sKeys.put(BR.checked, "checked");
      sKeys.put(BR.handlers, "handlers");
      sKeys.put(BR.index, "index");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.localNum, "localNum");
      sKeys.put(BR.moneyOffRatio, "moneyOffRatio");
      sKeys.put(BR.loginData, "loginData");
      sKeys.put(BR.moneyOffPrice, "moneyOffPrice");
      sKeys.put(BR.myShopRemark, "myShopRemark");
      sKeys.put(BR.newOrderTotalPrice, "newOrderTotalPrice");
      sKeys.put(BR.num, "num");
      sKeys.put(BR.oldOrderTotalPrice, "oldOrderTotalPrice");
      sKeys.put(BR.partPriceText, "partPriceText");
      sKeys.put(BR.print, "print");
      sKeys.put(BR.printNum, "printNum");
      sKeys.put(BR.printNumLabel, "printNumLabel");
      sKeys.put(BR.realName, "realName");
      sKeys.put(BR.returnMoneyMax, "returnMoneyMax");
      sKeys.put(BR.returnMoneyMin, "returnMoneyMin");
      sKeys.put(BR.returnMoneyText, "returnMoneyText");
      sKeys.put(BR.showClose, "showClose");
      sKeys.put(BR.storeNum, "storeNum");
      sKeys.put(BR.storeNumLabel, "storeNumLabel");
      sKeys.put(BR.tabStatus, "tabStatus");
      sKeys.put(BR.upperLowerStatus, "upperLowerStatus");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Each key is the tag that getDataBinder expects on that layout's root view, so a key changed
   * here must also change in the matching switch case, or getLayoutId and getDataBinder disagree.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Like InnerBrLookup, this map is filled on first use, which here is the first call to
     * getLayoutId; capacity 20 matches the entries put below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_history_work_detail_0", R.layout.activity_history_work_detail);
      sKeys.put("layout/activity_new_order_0", R.layout.activity_new_order);
      sKeys.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      sKeys.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
      sKeys.put("layout/activity_product_search_0", R.layout.activity_product_search);
      sKeys.put("layout/activity_return_detail_0", R.layout.activity_return_detail);
      sKeys.put("layout/activity_sales_0", R.layout.activity_sales);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_product_bottom_0", R.layout.fragment_product_bottom);
      sKeys.put("layout/fragment_update_info_dialog_0", R.layout.fragment_update_info_dialog);
      sKeys.put("layout/fragment_user_agree_dialog_0", R.layout.fragment_user_agree_dialog);
      sKeys.put("layout/layout_order_item_child_0", R.layout.layout_order_item_child);
      sKeys.put("layout/layout_return_bottom_0", R.layout.layout_return_bottom);
      sKeys.put("layout/recycler_item_more_order_0", R.layout.recycler_item_more_order);
      sKeys.put("layout/recycler_item_more_product_0", R.layout.recycler_item_more_product);
      sKeys.put("layout/recycler_item_more_product_search_0", R.layout.recycler_item_more_product_search);
      sKeys.put("layout/recycler_item_more_return_0", R.layout.recycler_item_more_return);
      sKeys.put("layout/recycler_item_product_detail_0", R.layout.recycler_item_product_detail);
    }
  }
}
