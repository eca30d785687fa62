package com.telnoria.android.manager;

/**
 * Holds the shared subscription manager.
 */
public abstract class SubscriptionManagerHolder {
    /**
     * Single shared instance, created when the class loads.
     */
    public static final SubscriptionManager manager = new SubscriptionManager();
}
