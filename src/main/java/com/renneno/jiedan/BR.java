/*
 * Integer ids that data binding uses for bindable variables and properties. Binding classes
 * compare the variableId passed to setVariable, and the fieldId passed to onFieldChange, against
 * these constants. The ids are distinct and run from 0 to 28 without gaps, so a new entry needs a
 * number no other entry uses.
 */
package com.renneno.jiedan;

// Hand-written stand-in for the BR class the data-binding compiler would generate; the values match the
// numeric field ids used in the binding and model code.
public class BR {
  /**
   * Zero means the whole observed object changed. LiveData changes arrive with this id, which is
   * what SalesActivityBindingImpl's onChange methods check for.
   */
  public static final int _all = 0;

  public static final int buttonListener = 1;

  public static final int checked = 2;

  public static final int handlers = 3;

  public static final int index = 4;

  public static final int item = 5;

  public static final int listener = 6;

  public static final int localNum = 7;

  public static final int moneyOffRatio = 8;

  public static final int loginData = 9;

  public static final int moneyOffPrice = 10;

  public static final int myShopRemark = 11;

  public static final int newOrderTotalPrice = 12;

  public static final int num = 13;

  public static final int oldOrderTotalPrice = 14;

  public static final int partPriceText = 15;

  public static final int print = 16;

  public static final int printNum = 17;

  public static final int printNumLabel = 18;

  public static final int realName = 19;

  public static final int returnMoneyMax = 20;

  public static final int returnMoneyMin = 21;

  public static final int returnMoneyText = 22;

  public static final int showClose = 23;

  public static final int storeNum = 24;

  public static final int storeNumLabel = 25;

  public static final int tabStatus = 26;

  public static final int upperLowerStatus = 27;

  /**
   * SalesActivityBindingImpl.setVariable matches this id to pass the value on to setViewModel.
   */
  public static final int viewModel = 28;
}
