/*
 * Keeps the per-platform order-scraping scripts and the user's order and shop-account state in
 * sync with the server. The constructor reads the polling intervals from remote config, refetches
 * any script whose stored version differs from the remote jsVersion, builds orderMap from the
 * tracked items, and registers on EventBus. Accounts flow from saveShopAccount and uploadAccount
 * onto the bus, and onShopAccount then refreshes their orders. pollShopAccounts does the same
 * refresh on a timer. Order details go back to the server through uploadOrderDetail, and
 * retryOrder counts the failures for each order id.
 */
package com.telnoria.android.manager;

import android.content.res.AssetManager;
import android.text.TextUtils;

import analytics.AnalyticsEvents;
import api.ShopApi;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.JsonObject;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.ShopAccountUpdateEvent;
import com.telnoria.android.event.ShopBindEvent;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.OrderDetail;
import com.telnoria.android.model.RemoteCommonConfig;
import com.telnoria.android.model.RemoteConfigRsp;
import com.telnoria.android.model.ShopAccount;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.model.UserOrderData;
import com.telnoria.android.ui.shop.account.ShopAccountView;

import app.tasks.MultiCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import platform.Md5Util;
import app.storage.FlatMapFunction;
import app.storage.PrefsHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public final class OrderManager {
    /**
     * In-memory script cache, one per platform; an empty string means not loaded yet, which makes
     * loadScript fall back to disk or assets.
     */
    public static String sheinScript = "";
    public static String amazonScript = "";
    public static String aliexpressScript = "";
    public static String ebayScript = "";
    public static String wishScript = "";
    public static String walmartScript = "";
    /**
     * Order id mapped to its UserOrderData, rebuilt from the tracked items by loadOrders.
     */
    public final HashMap orderMap = new HashMap();
    /**
     * Order id mapped to its consecutive detail-upload failure count, reset to 0 on success.
     */
    public final HashMap retryCounts = new HashMap();
    /**
     * Receives a null entry followed by the order for each failure that retryOrder still accepts.
     */
    public final ArrayList retryQueue = new ArrayList();
    public final int updateIntervalSec;
    public final int detailIntervalSec;
    public boolean isLoading;

    public OrderManager() {
        int minInterval;
        RemoteCommonConfig config = RemoteConfigHolder.instance.getCommonConfig();
        if (config == null) {
            // With no remote config the defaults are one hour for details and four hours for
            // updates; with config, each value is raised to at least 60, so a configured 30
            // becomes 60.
            minInterval = 60 * 60;
            this.detailIntervalSec = minInterval;
            this.updateIntervalSec = 60 * 60 * 4;
        } else {
            this.detailIntervalSec = Math.max(config.mOrderDetailInterval, 60);
            minInterval = Math.max(config.mOrderMinInterval, 60);
            this.updateIntervalSec = Math.max(config.mOrderUpdateInterval, 60);
        }
        // A missing stored version reads as -1, so the script is fetched on first run unless the
        // remote version is itself -1.
        if (PrefsHelper.prefs.getInt("js_version11", -1) != getJsVersion()) {
            fetchScript(11);
        }
        if (PrefsHelper.prefs.getInt("js_version13", -1) != getJsVersion()) {
            fetchScript(13);
        }
        if (PrefsHelper.prefs.getInt("js_version14", -1) != getJsVersion()) {
            fetchScript(14);
        }
        if (PrefsHelper.prefs.getInt("js_version12", -1) != getJsVersion()) {
            fetchScript(12);
        }
        if (PrefsHelper.prefs.getInt("js_version15", -1) != getJsVersion()) {
            fetchScript(15);
        }
        if (PrefsHelper.prefs.getInt("js_version16", -1) != getJsVersion()) {
            fetchScript(16);
        }
        this.loadOrders();
        EventBus.getDefault().register(this);
    }

    /**
     * A bound account posted on the bus (the order_list push) has its order list refreshed, as the poll does.
     */
    @Subscribe
    public void onShopAccount(ShopAccount account) {
        // Hands the account to the same ResultSubscriber kind (mode 2) that pollShopAccounts uses,
        // so pushed and polled accounts take one path.
        new ResultSubscriber(this, 2).onNext(account);
    }

    // Platform ids: 12 eBay, 13 Shein, 14 AliExpress, 15 Wish, 16 Walmart, anything else Amazon
    public static String getScript(int type) {
        if (type == 13) {
            return sheinScript;
        }
        if (type == 14) {
            return aliexpressScript;
        }
        if (type == 12) {
            return ebayScript;
        }
        if (type == 15) {
            return wishScript;
        }
        if (type == 16) {
            return walmartScript;
        }
        return amazonScript;
    }

    /**
     * Returns the cached script if one is set, otherwise reads "<platform name>.data" from the
     * app's external files dir, falling back to the bundled asset of that name. readLine drops
     * line breaks, so the lines are joined with no separator. On a read error the cache stays as
     * it was, and the result may be an empty string.
     */
    public static String loadScript(int type) {
        String js = getScript(type);
        if (!TextUtils.isEmpty(js)) return js;
        File extStorageDir = TheApplication.instance.getExternalFilesDir(null);
        File fileBackup = new File(extStorageDir, ShopAccountView.getPlatformName(type).concat(".data"));
        if (!fileBackup.exists()) {
            AssetManager assetManager = TheApplication.instance.getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(ShopAccountView.getPlatformName(type).concat(".data")), StandardCharsets.UTF_8))) {
                String mLine;
                StringBuilder builder = new StringBuilder();
                while ((mLine = reader.readLine()) != null) {
                    builder.append(mLine);
                }
                setScript(type, builder.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try (BufferedReader reader = new BufferedReader(new FileReader(fileBackup))) {
                String mLine;
                StringBuilder builder = new StringBuilder();
                while ((mLine = reader.readLine()) != null) {
                    builder.append(mLine);
                }
                setScript(type, builder.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getScript(type);
    }

    public static void setScript(int type, String script) {
        // An empty script is ignored, so a failed or empty download never clears a script that was
        // already loaded.
        if (TextUtils.isEmpty(script)) return;
        if (type == 13) {
            sheinScript = script;
        } else if (type == 14) {
            aliexpressScript = script;
        } else if (type == 12) {
            ebayScript = script;
        } else if (type == 15) {
            wishScript = script;
        } else if (type == 16) {
            walmartScript = script;
        } else {
            amazonScript = script;
        }
    }

    public static int getJsVersion() {
        RemoteConfigManager remoteConfigManager = RemoteConfigHolder.instance;
        RemoteConfigRsp.Config config = remoteConfigManager.config.mApiConfig;
        // Without the API config loaded yet, a config request is queued in the background and the
        // default jsVersion of a fresh Config is returned for this call.
        if (config == null) {
            ShopApi api = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
            api.getConfig().enqueue(new RemoteConfigCallback(remoteConfigManager));
            config = new RemoteConfigRsp.Config();
        }
        return config.jsVersion;
    }

    public static void saveShopAccount(ShopAccount account) {
        if (account == null) return;
        LoginRsp.LoginInfo info = LoginSessionHolder.session.loginInfo;
        if (info == null) return;

        if (info.shopAccountList == null) {
            info.shopAccountList = new ArrayList<>();
        }

        // Only the first account with the same platform id is removed before the new one is
        // appended, so each call replaces at most one entry.
        for (int i = 0; i < info.shopAccountList.size(); i++) {
            ShopAccount mPlatform = info.shopAccountList.get(i);
            if (mPlatform.mPlatformId == account.mPlatformId) {
                info.shopAccountList.remove(i);
                break;
            }
        }
        info.shopAccountList.add(account);

        // The updated account list is saved as a fresh LoginRsp with errCode 0 and saveTime in
        // epoch seconds.
        LoginRsp rsp = new LoginRsp();
        rsp.data = info;
        rsp.errCode = 0;
        rsp.saveTime = System.currentTimeMillis() / 1000;
        LoginSession.saveLoginInfo(rsp);
        ShopBindEvent event = new ShopBindEvent(account.mPlatformId);
        EventBus.getDefault().post(event);
        // ShopBindEvent is always posted, but the account-list update is posted only for accounts
        // whose status is 0.
        if (account.mAccountStatus != 0) return;
        ShopAccountUpdateEvent updateEvent = new ShopAccountUpdateEvent(info.shopAccountList);
        EventBus.getDefault().post(updateEvent);
    }

    public final void uploadAccount(ShopAccount account, String url, String scriptHash) {
        if (account == null) return;
        saveShopAccount(account);
        // Posting the account reaches this manager's own onShopAccount, so its orders refresh
        // while the server upload runs.
        EventBus.getDefault().post(account);
        ShopApi api = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
        // Requests within 500 ms of the first are dropped, the network work runs on the io
        // scheduler, and AccountSubscriber receives the result on the main thread with the page
        // url and script hash.
        api.addPlatformAccount(account)
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new FlatMapFunction())
                .subscribe(new AccountSubscriber(this, account, url, scriptHash));
    }

    public final void fetchScript(final int type) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(30L, unit);
            builder.readTimeout(15L, unit);
            builder.callTimeout(15L, unit);
            OkHttpClient client = builder.build();
            String scriptUrl = "js/amazon-v2.js";
            // The path chosen here follows the same platform ids as getScript, and any other id
            // gets the Amazon script.
            if (type == 13) {
                scriptUrl = "js/shein-v2.js";
            } else if (type == 14) {
                scriptUrl = "js/aliexpress-v2.js";
            } else if (type == 12) {
                scriptUrl = "js/ebay-v2.js";
            } else if (type == 15) {
                scriptUrl = "js/wish-v2.js";
            } else if (type == 16) {
                scriptUrl = "js/walmart-v2.js";
            }

            // The download runs on the io scheduler, and ScriptSubscriber receives the body on the
            // main thread together with the platform type.
            Observable.just(scriptUrl).map(new RequestMapper(client, 0))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ScriptSubscriber(type, 0, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pollShopAccounts() {
        LoginRsp.LoginInfo info = LoginSessionHolder.session.loginInfo;
        if (info == null || CollectionUtils.isEmpty(info.shopAccountList)) {
            return;
        }

        ArrayList list = new ArrayList();
        for (ShopAccount account : info.shopAccountList) {
            // Only accounts with status 0 and a non-empty account name are polled.
            if (account.mAccountStatus == 0 && !TextUtils.isEmpty(account.mAccount)) {
                list.add(account);
            }
        }

        // Emits one account after one second, then one more every 300 seconds
        Observable.zip(
                Observable.fromIterable(list),
                Observable.interval(1, 300, TimeUnit.SECONDS),
                new MultiCallback(13)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber(this, 2));
    }

    public final boolean isDetailExpired(String orderId) {
        long time = PrefsHelper.getUserLong("sp_order_detail_time" + orderId);
        // True when fewer than detailIntervalSec seconds have passed since the stored time. A
        // stored time of 1, as retryOrder writes, gives false.
        return System.currentTimeMillis() / 1000 - time < detailIntervalSec;
    }

    public final void retryOrder(String orderId, boolean isSuccess) {
        if (TextUtils.isEmpty(orderId)) return;
        // Ids that are empty, unknown or mapped to null are ignored.
        if (!orderMap.containsKey(orderId)) return;
        UserOrderData userOrderData = (UserOrderData) orderMap.get(orderId);
        if (userOrderData == null) return;

        if (isSuccess) {
            retryCounts.put(orderId, 0);
        } else {
            Integer count = (Integer) retryCounts.get(orderId);
            if (count == null) {
                count = 1;
            } else {
                count = count + 1;
            }
            retryCounts.put(orderId, count);
            // Failures one to five are logged, queued and have their detail time reset to 1. From
            // the sixth failure on, the count still grows but nothing is queued.
            if (count <= 5) {
                HashMap params = AnalyticsEvents.params("order_id", orderId);
                params.put("channel", userOrderData.mPlatformId);
                params.put("retry", count);
                AnalyticsEvents.trackEvent("ec_detail_retry_add", params);
                PrefsHelper.putUserLong(1L, "sp_order_detail_time" + orderId);
                retryQueue.add(null);
                retryQueue.add(userOrderData);
            }
        }
        orderMap.put(orderId, userOrderData);
    }

    public final void loadOrders() {
        orderMap.clear();
        ArrayList<TrackInfoRsp.TrackInfo> trackList = (ArrayList<TrackInfoRsp.TrackInfo>) TrackInfoManagerHolder.trackInfoManager.getUniqueItems();
        // Null items and items without an order id are skipped. If two items share an id, the
        // later one replaces the earlier.
        for (TrackInfoRsp.TrackInfo track : trackList) {
            if (track == null || track.userOrderData == null
                    || TextUtils.isEmpty(track.userOrderData.mOrderId)) {
                continue;
            }
            orderMap.put(track.userOrderData.mOrderId, track.userOrderData);
        }
    }

    public final void uploadOrderDetail(OrderDetail orderDetail) {
        if (TextUtils.isEmpty(orderDetail.orderId)) return;
        // A known order takes the tracking id, the carrier and the update time in seconds, and its
        // retry count goes back to 0.
        if (orderMap.containsKey(orderDetail.orderId)) {
            UserOrderData userOrderData = (UserOrderData) orderMap.get(orderDetail.orderId);
            if (userOrderData != null) {
                userOrderData.mLastUpdate = System.currentTimeMillis() / 1000;
                userOrderData.mPostCode = orderDetail.trackingId;
                userOrderData.mCarrierName = orderDetail.carrier;
                retryCounts.put(orderDetail.orderId, 0);
                orderMap.put(orderDetail.orderId, userOrderData);
            }
        }
        orderDetail.lastUpdate = System.currentTimeMillis() / 1000;
        ShopApi api = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
        // The upload is throttled to one request per 500 ms, retried through FlatMapFunction, and
        // answered to ResponseObserver on the main thread.
        api.getOrderDetail(orderDetail)
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new FlatMapFunction())
                .subscribe(new ResponseObserver(this, orderDetail, 0));
    }

    public final void uploadFile(String fileType, String content, String fileName) {
        ShopApi api = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        JsonObject params = new JsonObject();
        params.addProperty("file_name", fileName);
        // The params part carries the file name, the type and an MD5 of the content so the server
        // can match it with the file part.
        params.addProperty("file_sign", Md5Util.md5(content));
        params.addProperty("file_type", fileType);

        RequestBody fileBody = RequestBody.create(
                MediaType.parse("application/octet-stream"), content);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", fileName, fileBody);
        builder.addPart(filePart);

        RequestBody paramsBody = RequestBody.create(
                (MediaType) null, params.toString());
        MultipartBody.Part paramsPart = MultipartBody.Part.createFormData("params", null, paramsBody);
        builder.addPart(paramsPart);

        builder.setType(MultipartBody.FORM);
        // delay holds the server's response for 15 seconds before it reaches ResultSubscriber
        // (mode 3) on the main thread.
        api.uploadPlatformFile(builder.build())
                .delay(15, TimeUnit.SECONDS).throttleFirst(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber(this, 3));
    }
}
