package com.telnoria.android.ui.shop.shopweb;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvents;
import api.ShopApi;
import app.exec.ToastUtil;
import app.storage.BaseSubscriber;
import app.storage.PrefsHelper;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoria.android.R;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.ManagerHolder;
import com.telnoria.android.manager.OrderManager;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.OrderDetail;
import com.telnoria.android.model.PlatformOrderReq;
import com.telnoria.android.model.PlatformOrderRsp;
import com.telnoria.android.model.ShopAccount;
import com.telnoria.android.model.UserOrderData;
import com.telnoria.android.ui.shop.account.ShopAccountView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import platform.Md5Util;
import util.WebViewUtils;

/**
 * A shop platform's pages ("key_platform"), from its sign-in or order page ("key_platform_url", or the order list
 * that the last import read). The platform's script runs on every page that loads; on the order list it returns the
 * orders (order_id, title), which are posted (v1/platform/order, the backend tracks their shipments); then the
 * account is saved with that page and the shipments are fetched again.
 */
public class ShopWebBaseActivity extends SimpleActivity {
    public static final int NO_PLATFORM = 0;
    public int platform;
    public String platformUrl;
    public ImageView backButton;
    public TextView titleText;
    public RecyclerView recyclerView;
    public WebView webView;
    public View loadingView;
    public boolean importing;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_shop_web;
    }

    @Override
    public void createPresenter2() {
        super.createPresenter2();
        backButton = findViewById(R.id.shop_web_back);
        titleText = findViewById(R.id.shop_web_title);
        recyclerView = findViewById(R.id.shop_web_domains);
        webView = findViewById(R.id.shop_web_view);
        loadingView = findViewById(R.id.shop_web_loading);
        platform = getIntent().getIntExtra("key_platform", NO_PLATFORM);
        titleText.setText(ShopAccountView.getPlatformName(platform));
        backButton.setOnClickListener(v -> finish());
        WebViewUtils.setUp(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                runScript(url);
            }
        });
        String saved = PrefsHelper.prefs.getString("sp_shop_order_list_url" + platform + LoginSessionHolder.session.getUserId(), "");
        String start = startUrl();
        platformUrl = TextUtils.isEmpty(saved) ? start : saved;
        webView.loadUrl(platformUrl);
    }

    /** The first page; the Amazon and eBay screens pick it from their domain list. */
    public String startUrl() {
        return getIntent().getStringExtra("key_platform_url");
    }

    public final void runScript(String url) {
        if (!importing) {
            webView.evaluateJavascript(OrderManager.loadScript(platform), value -> onScriptResult(url, value));
        }
    }

    /** The script's value is a JSON string holding the page's orders; off the order list it finds none. */
    public final void onScriptResult(String url, String value) {
        Gson gson = new Gson();
        String json = TextUtils.isEmpty(value) ? null : gson.fromJson(value, String.class);
        List<OrderDetail> found = TextUtils.isEmpty(json) ? null : gson.fromJson(json, new TypeToken<List<OrderDetail>>() { }.getType());
        if (importing || CollectionUtils.isEmpty(found)) {
            return;
        }
        importing = true;
        PlatformOrderReq req = new PlatformOrderReq();
        req.mPlatform = platform;
        req.mOrderList = new ArrayList<>();
        for (OrderDetail detail : found) {
            UserOrderData order = new UserOrderData();
            order.mPlatformId = platform;
            order.mOrderId = detail.orderId;
            order.mGoodsName = detail.title;
            req.mOrderList.add(order);
        }
        loadingView.setVisibility(View.VISIBLE);
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).createPlatformOrder(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    public void onNext(Object value) {
                        onOrdersPosted(url, (CommonRsp) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        importing = false;
                        loadingView.setVisibility(View.GONE);
                        ToastUtil.show(getString(R.string.network_err));
                    }
                });
    }

    public final void onOrdersPosted(String url, CommonRsp rsp) {
        loadingView.setVisibility(View.GONE);
        PlatformOrderRsp orders = rsp.code == 200 ? new Gson().fromJson(rsp.data, PlatformOrderRsp.class) : null;
        if (orders == null || orders.errorCode != 0) {
            importing = false;
            ToastUtil.show(LoginSession.getErrorMessage(orders == null ? 10 : orders.errorCode));
            return;
        }
        ShopAccount account = new ShopAccount();
        account.mPlatformId = platform;
        account.mPlatformName = ShopAccountView.getPlatformName(platform);
        account.mAccount = Uri.parse(url).getHost();
        account.mListUrl = url;
        ManagerHolder.manager.uploadAccount(account, url, Md5Util.md5(OrderManager.loadScript(platform)));
        TrackInfoManagerHolder.trackInfoManager.fetchFullList();
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", platform);
        params.put("source", getIntent().getStringExtra("key_source"));
        params.put("count", orders.data.size());
        AnalyticsEvents.trackEvent("ec_import_order_success", params);
        ToastUtil.show(getString(R.string.shop_import_success, orders.data.size()));
        finish();
    }
}
