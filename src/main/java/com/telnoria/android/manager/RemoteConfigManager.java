package com.telnoria.android.manager;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.telnoria.android.model.AllRemoteConfig;
import com.telnoria.android.model.AppOpenRemoteConfig;
import com.telnoria.android.model.CarrierMatch;
import com.telnoria.android.model.CarrierWeight;
import com.telnoria.android.model.InterAdRemoteConfig;
import com.telnoria.android.model.RemoteCommonConfig;
import com.telnoria.android.model.RemoteConfigRsp;
import com.telnoria.android.model.RewardAdRemoteConfig;
import com.telnoria.android.model.SubProductConfig;

import java.util.HashMap;
import java.util.List;

import api.ShopApi;
import app.storage.PrefsHelper;

/**
 * The config the app reads: the backend's v1/config (config.mApiConfig) and the remote config's values, applied when a
 * fetch succeeds: remote_control (config.mFirebaseRemoteConfig), amazon_access_key, amazon_secret, carrier_weight,
 * carrier_match, user_group, ad_config, app_open_config, reward_ad_config, inter_ad_config, sub_config.
 */
public final class RemoteConfigManager {
    public final AllRemoteConfig config = new AllRemoteConfig();
    public String amazonAccessKey;
    public String amazonSecret;

    public void init() {
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).getConfig().enqueue(new RemoteConfigCallback(this));
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetched, then activated; the listener (a Task<Void>'s) runs the apply steps below.
        Tasks.whenAll(remoteConfig.fetch().onSuccessTask(fetched -> remoteConfig.activate()))
                .addOnSuccessListener(new androidx.dynamicanimation.animation.a(this, 22));
    }

    /**
     * Null until the remote config has been applied.
     */
    public RemoteCommonConfig getCommonConfig() {
        return config.mFirebaseRemoteConfig;
    }

    /**
     * Never null: the defaults stand in until the remote config has been applied.
     */
    public RemoteCommonConfig getConfig() {
        RemoteCommonConfig commonConfig = getCommonConfig();
        return commonConfig == null ? new RemoteCommonConfig() : commonConfig;
    }

    public boolean isReady() {
        return config.mFirebaseRemoteConfig != null;
    }

    /**
     * The backend's ad switch; on until v1/config says otherwise.
     */
    public boolean isAdEnabled() {
        return (config.mApiConfig == null ? new RemoteConfigRsp.Config() : config.mApiConfig).adOpen == 1;
    }

    public boolean isOpenImportOrder() {
        RemoteCommonConfig commonConfig = getCommonConfig();
        return commonConfig != null && commonConfig.openImportOrder == 1;
    }

    public String getNativeAdId() {
        return getConfig().getAdmobNativeAdId();
    }

    public void applyRemoteControl() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        RemoteCommonConfig commonConfig = new Gson().fromJson(remoteConfig.getString("remote_control"), RemoteCommonConfig.class);
        if (commonConfig != null) {
            config.mFirebaseRemoteConfig = commonConfig;
        }
        amazonAccessKey = remoteConfig.getString("amazon_access_key");
        amazonSecret = remoteConfig.getString("amazon_secret");
    }

    public void applyCarrierWeight() {
        String json = FirebaseRemoteConfig.getInstance().getString("carrier_weight");
        List<CarrierWeight> list = new Gson().fromJson(json, new CarrierWeightListTypeToken().getType());
        if (!CollectionUtils.isEmpty(list)) {
            CarrierManagerHolder.carrierManager.saveWeights(json, list);
        }
    }

    public void applyCarrierMatch() {
        String json = FirebaseRemoteConfig.getInstance().getString("carrier_match");
        List<CarrierMatch> list = new Gson().fromJson(json, new CarrierMatchListTypeToken().getType());
        if (!CollectionUtils.isEmpty(list)) {
            CarrierManagerHolder.carrierManager.saveMatches(json, list);
        }
    }

    /**
     * A new group is kept and, for a signed-in user, sent to the backend (a sign-in sends the kept one).
     */
    public void applyUserGroup() {
        String group = FirebaseRemoteConfig.getInstance().getString("user_group");
        if (!TextUtils.isEmpty(group) && !group.equals(PrefsHelper.prefs.getString("sp_user_group_new", ""))) {
            PrefsHelper.putString("sp_user_group_new", group);
            if (LoginSessionHolder.session.loginInfo != null) {
                LoginSessionHolder.session.updateUserGroup(group);
            }
        }
    }

    /**
     * AdManager reads its settings from sp_ad_config.
     */
    public void applyAdConfig() {
        String json = FirebaseRemoteConfig.getInstance().getString("ad_config");
        if (!TextUtils.isEmpty(json)) {
            PrefsHelper.putString("sp_ad_config", json);
            AdManagerHolder.adManager.config = AdManager.loadConfig();
        }
    }

    public void applyAppOpenConfig() {
        AppOpenRemoteConfig appOpenConfig = new Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("app_open_config"), AppOpenRemoteConfig.class);
        if (appOpenConfig != null) {
            AdManagerHolder2.appOpenState.remoteConfig = appOpenConfig;
        }
    }

    public void applyRewardAdConfig() {
        RewardAdRemoteConfig rewardConfig = new Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("reward_ad_config"), RewardAdRemoteConfig.class);
        if (rewardConfig != null) {
            AdManagerHolder2.adConfig.remoteConfig = rewardConfig;
        }
    }

    public void applyInterAdConfig() {
        InterAdRemoteConfig interConfig = new Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("inter_ad_config"), InterAdRemoteConfig.class);
        if (interConfig != null) {
            AdManagerHolder2.adLoader.remoteConfig = interConfig;
        }
    }

    /**
     * The subscription products on offer, by product id.
     */
    public void applySubConfig() {
        SubProductConfig subConfig = new Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("sub_config"), SubProductConfig.class);
        if (subConfig != null && !CollectionUtils.isEmpty(subConfig.data)) {
            HashMap cache = SubscriptionManagerHolder.manager.cache;
            cache.clear();
            for (SubProductConfig.ProductConfig product : subConfig.data) {
                cache.put(product.getProductId(), product);
            }
        }
    }
}
