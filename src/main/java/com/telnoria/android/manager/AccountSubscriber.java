package com.telnoria.android.manager;

import android.text.TextUtils;

import analytics.AnalyticsEvents;
import app.storage.BaseSubscriber;
import app.storage.PrefsHelper;

import com.google.gson.Gson;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.ShopAccount;

import java.util.HashMap;

/**
 * Reply of a shop account's upload: once the backend keeps it, the page its orders were read from is remembered for
 * the platform and user (the web screen opens it next time; an unbind clears it) and the bind is logged with the
 * hash of the script that read them.
 */
public final class AccountSubscriber extends BaseSubscriber {
    public final OrderManager manager;
    public final ShopAccount account;
    public final String url;
    public final String scriptHash;

    public AccountSubscriber(OrderManager manager, ShopAccount account, String url, String scriptHash) {
        this.manager = manager;
        this.account = account;
        this.url = url;
        this.scriptHash = scriptHash;
    }

    @Override
    public final void onNext(Object value) {
        CommonRsp rsp = (CommonRsp) value;
        if (rsp == null || rsp.code != 200 || TextUtils.isEmpty(rsp.data) || new Gson().fromJson(rsp.data, EmptyRsp.class).errCode != 0) {
            return;
        }
        PrefsHelper.putString("sp_shop_order_list_url" + account.mPlatformId + LoginSessionHolder.session.getUserId(), url);
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", account.mPlatformId);
        params.put("js", scriptHash);
        AnalyticsEvents.trackEvent("ec_account_bind", params);
    }
}
