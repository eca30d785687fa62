package com.telnoria.android.manager;

import com.google.gson.reflect.TypeToken;
import com.telnoria.android.model.CarrierWeight;

import java.util.List;

/**
 * Lets Gson deserialize into List<CarrierWeight> despite type erasure.
 */
class CarrierWeightListTypeToken extends TypeToken<List<CarrierWeight>> {}
