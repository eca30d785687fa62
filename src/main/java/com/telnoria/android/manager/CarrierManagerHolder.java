/*
 * Holds one shared CarrierDataManager, created when the class first initializes.
 */
package com.telnoria.android.manager;

public abstract class CarrierManagerHolder {
    public static final CarrierDataManager carrierManager;

    static {
        carrierManager = new CarrierDataManager();
    }
}
