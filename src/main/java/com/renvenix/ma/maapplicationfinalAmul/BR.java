/*
 * Integer ids for the data-binding properties, numbered 0 to 14 without gaps; InnerBrLookup in
 * DataBinderMapperImpl maps each number back to this same name.
 */
package com.renvenix.ma.maapplicationfinalAmul;

public class BR {
  /**
   * In the data binding library, 0 is the id that stands for all properties at once.
   */
  public static final int _all = 0;

  public static final int expDelFromDate = 1;

  public static final int expDelToDate = 2;

  public static final int frgPaymentSlip = 3;

  public static final int handler = 4;

  public static final int item = 5;

  public static final int itemClickListener = 6;

  public static final int itemOrder = 7;

  public static final int itemOrderDetail = 8;

  public static final int main = 9;

  public static final int model = 10;

  public static final int myAdapter = 11;

  public static final int orderDate = 12;

  public static final int ques1 = 13;

  public static final int ques2 = 14;
}
