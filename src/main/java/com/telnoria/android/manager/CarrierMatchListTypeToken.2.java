package com.telnoria.android.manager;

import com.google.gson.reflect.TypeToken;
import com.telnoria.android.model.CarrierMatch;

import java.util.List;

/**
 * Lets Gson deserialize into List<CarrierMatch> despite type erasure.
 */
class CarrierMatchListTypeToken extends TypeToken<List<CarrierMatch>> {}
