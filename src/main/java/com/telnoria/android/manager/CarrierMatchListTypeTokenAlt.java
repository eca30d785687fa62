/*
 * Gson TypeToken for List<CarrierMatch>, keeping the element type available at runtime for
 * deserialization.
 */
package com.telnoria.android.manager;

import com.google.gson.reflect.TypeToken;
import com.telnoria.android.model.CarrierMatch;

import java.util.List;

class CarrierMatchListTypeTokenAlt extends TypeToken<List<CarrierMatch>> {
    public CarrierMatchListTypeTokenAlt() {}
}
