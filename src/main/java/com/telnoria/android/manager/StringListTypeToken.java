/*
 * Gson type token that captures List<String>, so lists deserialize with their element type.
 */
package com.telnoria.android.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {}
