/*
 * Shared mutable map from string keys to integer values, created at class load.
 */
package com.telnoria.android.manager;

import java.util.HashMap;

public abstract class WorkManagerHolder {

    public static final HashMap<String, Integer> executor = new HashMap<>();

}
