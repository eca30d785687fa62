/*
 * Gson TypeToken capturing List<CarrierWeight>, so list elements deserialize as CarrierWeight
 * objects.
 */
package com.telnoria.android.manager;

import com.google.gson.reflect.TypeToken;
import com.telnoria.android.model.CarrierWeight;

import java.util.List;

class CarrierWeightListTypeToken extends TypeToken<List<CarrierWeight>> {
    public CarrierWeightListTypeToken() {}
}
