package com.telnoria.android.manager;

import android.text.TextUtils;

import app.storage.BaseSubscriber;
import app.storage.PrefsHelper;

import com.telnoria.android.TheApplication;
import com.telnoria.android.ui.shop.account.ShopAccountView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * A platform's downloaded script (kind 0): kept in memory, saved as "<platform name>.data" in the app's external
 * files dir (OrderManager.loadScript reads it back) and marked with the current script version, so it is not
 * fetched again until the version changes. An empty download changes nothing.
 */
public final class ScriptSubscriber extends BaseSubscriber {
    public final int type;
    public final int kind;
    public final OrderManager manager;

    public ScriptSubscriber(int type, int kind, OrderManager manager) {
        this.type = type;
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onNext(Object value) {
        String script = (String) value;
        if (TextUtils.isEmpty(script)) {
            return;
        }
        OrderManager.setScript(type, script);
        File file = new File(TheApplication.instance.getExternalFilesDir(null), ShopAccountView.getPlatformName(type).concat(".data"));
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(script);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        PrefsHelper.putInt(OrderManager.getJsVersion(), "js_version" + type);
    }
}
