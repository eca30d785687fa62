package com.telnoria.android.ui.shop.shopweb;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.DomainLogoAdapter;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.manager.RemoteConfigHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Amazon's order history, on the site picked ("key_platform_url") or one of the configured Amazon sites (amazon_list,
 * else amazon.com); the title opens the list of sites (a pick goes through TabClickListener, kind 28 of
 * com.appsflyer.internal.c_2).
 */
public class AmazonWebActivity extends ShopWebBaseActivity {
    public final List<String> amazonUrls = new ArrayList<>();
    public String currentAmazon;
    public boolean isVisible;

    public static Intent createIntent(Context context, String source) {
        Intent intent = new Intent(context, AmazonWebActivity.class);
        intent.putExtra("key_platform", 11);
        intent.putExtra("key_source", source);
        return intent;
    }

    public static String joinUrls(List<String> urls) {
        return TextUtils.join(",", urls);
    }

    @Override
    public final String startUrl() {
        List<String> domains = RemoteConfigHolder.instance.getConfig().amazonList;
        if (CollectionUtils.isEmpty(domains)) {
            domains = new ArrayList<>();
            domains.add("amazon.com");
        }
        for (String domain : domains) {
            amazonUrls.add(domain.startsWith("http") ? domain : String.format("https://www.%s/gp/css/order-history?language=en_US", domain));
        }
        currentAmazon = domains.get(0);
        titleText.setText(currentAmazon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DomainLogoAdapter adapter = new DomainLogoAdapter(domains, 11);
        adapter.listener = new com.appsflyer.internal.c_2(this, 28);
        recyclerView.setAdapter(adapter);
        titleText.setOnClickListener(v -> {
            isVisible = !isVisible;
            recyclerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        });
        String picked = getIntent().getStringExtra("key_platform_url");
        return picked != null ? picked : amazonUrls.get(0);
    }
}
