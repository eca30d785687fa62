/*
 * Holds the shared remote settings that Gson fills from a JSON config, mostly as public fields
 * read directly by callers. The ad id getters fall back to bundled string resources when the
 * server sends no id. The permission getters fall back to fixed numbers when the value is zero. A
 * zero value is also what an int field keeps when its JSON key is absent. So the fallbacks cover
 * both a missing key and an explicit zero.
 */
package com.telnoria.android.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;

import java.util.List;

public class RemoteCommonConfig {
    @SerializedName("order_min_interval")
    public int mOrderMinInterval;
    @SerializedName("order_detail_interval")
    public int mOrderDetailInterval;
    @SerializedName("order_update_interval")
    public int mOrderUpdateInterval;
    @SerializedName("open_goods_list")
    public boolean mOpenGoodsList;
    @SerializedName("battery_save_permission")
    public boolean mBatterySaveOpen;
    @SerializedName("open_test_statistics")
    public int mOpenTestStatistics;
    @SerializedName("resident_open")
    public boolean mResidentOpen;
    @SerializedName("exclude_format")
    public List<String> excludeRegex;
    @SerializedName("notification_auto_open")
    public boolean mNotificationAutoOpen;
    @SerializedName("amazon_list")
    public List<String> amazonList;
    @SerializedName("amazon_exclude")
    public List<String> amazonExclude;
    @SerializedName("shein_exclude")
    public List<String> sheinExclude;
    /**
     * Unlike the boolean switches above, this and openEmailSync are ints, so callers compare
     * numbers and a missing key reads as 0.
     */
    @SerializedName("open_import_order")
    public int openImportOrder;
    @SerializedName("ebay_list")
    public List<String> ebayList;
    @SerializedName("open_email_sync")
    public int openEmailSync;

    /**
     * Read these four ids through the getters below rather than directly, because the raw field
     * may be null or empty.
     */
    @SerializedName("admob_banner_ad_id")
    public String mAdmobBannerAdId;
    @SerializedName("admob_native_ad_id")
    public String mAdmobNativeAdId;
    @SerializedName("admob_app_open_ad_id")
    public String mAdmobAppOpenAdId;
    @SerializedName("admob_inter_ad_id")
    public String mAdmobInterstitialAdId;

    @SerializedName("permission_cool_time1")
    public int mPermissionCoolTime1;
    @SerializedName("permission_cool_time2")
    public int mPermissionCoolTime2;

    @SerializedName("permission_parches_one_count")
    public int mPermissionParchesOneCount;

    @SerializedName("config_version")
    public int mConfigVersion;

    public boolean isOpenGoodsList() {
        return mOpenGoodsList;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, and either case returns the bundled
     * resource string. This needs TheApplication.app to be set before the call. The other three ad
     * id getters follow the same pattern, each with its own resource.
     */
    public String getAdmobNativeAdId() {

        if (TextUtils.isEmpty(mAdmobNativeAdId)) {
            return TheApplication.app.getString(R.string.admob_native_id);
        }
        return mAdmobNativeAdId;
    }

    public String getAdmobBannerAdId() {
        if (TextUtils.isEmpty(mAdmobBannerAdId)) {
            return TheApplication.app.getString(R.string.admob_banner_id);
        }
        return mAdmobBannerAdId;
    }

    public String getAdmobAppOpenAdId() {
        if (TextUtils.isEmpty(mAdmobAppOpenAdId)) {
            return TheApplication.app.getString(R.string.admob_app_open_id);
        }
        return mAdmobAppOpenAdId;
    }

    public String getAdmobInterstitialAdId() {
        if (TextUtils.isEmpty(mAdmobInterstitialAdId)) {
            return TheApplication.app.getString(R.string.admob_inter_id);
        }
        return mAdmobInterstitialAdId;
    }

    /**
     * A stored 0 returns 86400 instead, so this getter never returns 0; any other value, negative
     * included, is returned unchanged.
     */
    public int getPermissionCoolTime1() {
        if (mPermissionCoolTime1 == 0) {
            return 86400;
        }
        return mPermissionCoolTime1;
    }

    /**
     * Stores the raw value, so setting 0 here still reads back as 86400 through the getter.
     */
    public void setPermissionCoolTime1(int permissionCoolTime1) {
        mPermissionCoolTime1 = permissionCoolTime1;
    }

    /**
     * Same zero fallback as getPermissionCoolTime1, but the default is 259200.
     */
    public int getPermissionCoolTime2() {
        if (mPermissionCoolTime2 == 0) {
            return 259200;
        }
        return mPermissionCoolTime2;
    }

    public void setPermissionCoolTime2(int permissionCoolTime2) {
        mPermissionCoolTime2 = permissionCoolTime2;
    }

    public void setPermissionParchesOneCount(int permissionParchesOneCount) {
        mPermissionParchesOneCount = permissionParchesOneCount;
    }

    /**
     * Returns 3 when the field is 0; setting 0 through the setter above therefore also yields 3.
     */
    public int getPermissionParchesOneCount() {
        if (mPermissionParchesOneCount == 0) {
            return 3;
        }
        return mPermissionParchesOneCount;
    }
}
