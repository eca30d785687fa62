/*
 * Holds a single Carrier, passed to the constructor, in a public field.
 */
package com.telnoria.android.event;

import com.telnoria.android.model.Carrier;

public class CarrierEvent {
    public Carrier carrier;

    public CarrierEvent(Carrier carrier) {
        this.carrier = carrier;
    }
}
