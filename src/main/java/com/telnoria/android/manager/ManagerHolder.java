package com.telnoria.android.manager;

/**
 * The one shared OrderManager, created when the class loads.
 */
public abstract class ManagerHolder {
    public static final OrderManager manager = new OrderManager();
}
