/*
 * Gson TypeToken capturing List<CarrierMatch>, so list elements deserialize as CarrierMatch
 * objects.
 */
package com.telnoria.android.manager;

import com.google.gson.reflect.TypeToken;
import com.telnoria.android.model.CarrierMatch;

import java.util.List;

class CarrierMatchListTypeToken extends TypeToken<List<CarrierMatch>> {
    public CarrierMatchListTypeToken() {}
}
