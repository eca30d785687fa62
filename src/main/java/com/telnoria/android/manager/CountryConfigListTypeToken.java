/*
 * Gson TypeToken capturing List<CountryConfig>, so list elements deserialize as CountryConfig
 * objects.
 */
package com.telnoria.android.manager;

import com.google.gson.reflect.TypeToken;
import com.telnoria.android.model.CountryConfig;

import java.util.List;

class CountryConfigListTypeToken extends TypeToken<List<CountryConfig>> {
    public CountryConfigListTypeToken() {}
}
