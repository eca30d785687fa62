/*
 * Five fixed constants: All, Shipping, PickUp, Delivery and Old, in that order.
 */
package com.telnoria.android.manager;

public enum PackageCategory {

    All,

    Shipping,

    PickUp,

    Delivery,

    Old;
}
