package com.telnoria.android.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnoria.android.model.CarrierMatch;
import com.telnoria.android.model.RemoteCommonConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.storage.PrefsHelper;

/**
 * Tells which input may be a tracking number: the codes the backend rejected (blackList, kept upper-cased in prefs) and
 * the remote config's exclude patterns are refused; the Amazon and Shein patterns match those shops' order numbers; the
 * carriers' match rules are the known formats.
 */
public final class KeywordFilter {
    public final ArrayList blackList;

    public KeywordFilter() {
        ArrayList list = new Gson().fromJson(PrefsHelper.prefs.getString("sp_black_list", ""), ArrayList.class);
        blackList = list == null ? new ArrayList() : list;
    }

    /**
     * Empty text is allowed; it holds no number to refuse.
     */
    public boolean isAllowed(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        RemoteCommonConfig config = RemoteConfigHolder.instance.getCommonConfig();
        return !blackList.contains(text.toUpperCase()) && !matchesAny(config == null ? null : config.excludeRegex, text);
    }

    /**
     * A number as the add screens take it: 7 to 50 letters and digits, not refused.
     */
    public boolean isValidNumber(String text) {
        return text != null && text.matches("[0-9A-Za-z]{7,50}") && isAllowed(text);
    }

    public boolean isAmazonExcluded(String code) {
        RemoteCommonConfig config = RemoteConfigHolder.instance.getCommonConfig();
        return config != null && matchesAny(config.amazonExclude, code);
    }

    public boolean isSheinExcluded(String code) {
        RemoteCommonConfig config = RemoteConfigHolder.instance.getCommonConfig();
        return config != null && matchesAny(config.sheinExclude, code);
    }

    public boolean isWhiteList(String code) {
        for (CarrierMatch match : CarrierManagerHolder.carrierManager.matches) {
            if (!TextUtils.isEmpty(match.regex) && Pattern.matches(match.regex, code)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesAny(List<String> patterns, String text) {
        if (patterns != null) {
            for (String pattern : patterns) {
                if (Pattern.matches(pattern, text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
