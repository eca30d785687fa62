package com.telnoria.android.manager;

import com.google.gson.Gson;
import com.telnoria.android.model.CommonRsp;

import app.storage.PrefsHelper;

/**
 * Keeps the last response of a list (by kind, or by kind and id) in prefs, so the screen shows it at once on its next
 * start. A response read back is marked cache, which its observers don't save again.
 */
public final class CacheManager {

    public void put(int kind, CommonRsp rsp) {
        PrefsHelper.putString("sp_cache_" + kind, new Gson().toJson(rsp));
    }

    public void dispatch(int kind, CommonRsp rsp, int id) {
        PrefsHelper.putString("sp_cache_" + kind + "_" + id, new Gson().toJson(rsp));
    }

    public CommonRsp loadConfig(int kind) {
        return load("sp_cache_" + kind);
    }

    public CommonRsp loadConfig(int kind, int id) {
        return load("sp_cache_" + kind + "_" + id);
    }

    /**
     * Null when nothing is kept under the key.
     */
    private static CommonRsp load(String key) {
        CommonRsp rsp = new Gson().fromJson(PrefsHelper.prefs.getString(key, ""), CommonRsp.class);
        if (rsp != null) {
            rsp.cache = true;
        }
        return rsp;
    }
}
