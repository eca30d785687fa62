/*
 * Holds a single int code id given to the constructor.
 */
package com.telnoria.android.event;

public class ShippingDelete {

    public int codeId;

    public ShippingDelete(int codeId) {
        this.codeId = codeId;
    }
}
