/*
 * Gson TypeToken capturing List<Carrier>, so list elements deserialize as Carrier objects.
 */
package com.telnoria.android.manager;

import com.google.gson.reflect.TypeToken;
import com.telnoria.android.model.Carrier;

import java.util.List;

class CarrierListTypeToken extends TypeToken<List<Carrier>> {
    public CarrierListTypeToken() {}
}
