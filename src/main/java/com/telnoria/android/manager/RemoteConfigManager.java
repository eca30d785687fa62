package com.telnoria.android.manager;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.telnoria.android.model.AllRemoteConfig;
import com.telnoria.android.model.CarrierMatch;
import com.telnoria.android.model.CarrierWeight;
import com.telnoria.android.model.RemoteCommonConfig;
import com.telnoria.android.model.RemoteConfigRsp;

import java.util.List;

import api.ShopApi;
import app.storage.PrefsHelper;

/**
 * The config the app reads: the backend's v1/config (config.mApiConfig) and the remote config's values, applied when a
 * fetch succeeds (config.mFirebaseRemoteConfig, the Amazon keys, the carriers' weights and match rules, the user group,
 * the ad settings).
 */
public final class RemoteConfigManager {
    public final AllRemoteConfig config = new AllRemoteConfig();
    public String amazonAccessKey;
    public String amazonSecret;

    public void init() {
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).getConfig().enqueue(new RemoteConfigCallback(this));
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetch().onSuccessTask(fetched -> remoteConfig.activate()).addOnSuccessListener(activated -> {
            applyRemoteControl();
            applyCarrierWeight();
            applyCarrierMatch();
            applyUserGroup();
            applyAdConfig();
        });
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
        }
    }
}
