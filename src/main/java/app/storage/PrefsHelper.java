/*
 * Static helpers over one SharedPreferences file, sp_name, opened in private mode when the class
 * first loads, which needs TheApplication.instance set by then. The per-user methods append the
 * current session's user id to the key with no separator, so each user keeps separate values; they
 * need LoginSessionHolder.session set. Writes use apply, which updates memory at once and saves to
 * disk in the background.
 */
package app.storage;

import android.content.SharedPreferences;

import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.LoginSessionHolder;

import common.StringBuilders;

public abstract class PrefsHelper {
    public static final SharedPreferences prefs = TheApplication.instance.getSharedPreferences("sp_name", 0);

    public static boolean isUserFlagSet(String str) {
        // An unset flag reads false. With prefix "x" and user id 42, the key read is "x42".
        return prefs.getBoolean(StringBuilders.newBuilder(str).append(LoginSessionHolder.session.getUserId()).toString(), false);
    }

    public static int getEmailCouponMaxId() {
        return prefs.getInt("sp_email_coupon_max_id" + LoginSessionHolder.session.getUserId(), 0);
    }

    public static long getUserLong(String str) {
        return prefs.getLong(StringBuilders.newBuilder(str).append(LoginSessionHolder.session.getUserId()).toString(), 0L);
    }

    public static void putBoolean(String str, boolean z) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(str, z);
        edit.apply();
    }

    public static void markUserFlag(String str) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(StringBuilders.newBuilder(str).append(LoginSessionHolder.session.getUserId()).toString(), true);
        edit.apply();
    }

    /**
     * putInt, putLong and putUserLong take the value first and the key second, the reverse of
     * putString.
     */
    public static void putInt(int value, String str) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(str, value);
        edit.apply();
    }

    public static void putLong(long j, String str) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(str, j);
        edit.apply();
    }

    public static void putUserLong(long j, String str) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(StringBuilders.newBuilder(str).append(LoginSessionHolder.session.getUserId()).toString(), j);
        edit.apply();
    }

    public static void putString(String str, String str2) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(str, str2);
        edit.apply();
    }

    public static void putLastCoupon(String str) {
        SharedPreferences.Editor edit = prefs.edit();
        // Overwrites the stored coupon for the current user only.
        edit.putString("sp_last_coupon" + LoginSessionHolder.session.getUserId(), str);
        edit.apply();
    }
}
