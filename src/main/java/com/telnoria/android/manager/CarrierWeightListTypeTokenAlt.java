/*
 * Gson TypeToken for List<CarrierWeight>, keeping the element type available at runtime for
 * deserialization.
 */
package com.telnoria.android.manager;

import com.google.gson.reflect.TypeToken;
import com.telnoria.android.model.CarrierWeight;

import java.util.List;

class CarrierWeightListTypeTokenAlt extends TypeToken<List<CarrierWeight>> {
    public CarrierWeightListTypeTokenAlt() {}
}
