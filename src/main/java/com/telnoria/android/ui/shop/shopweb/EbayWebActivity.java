package com.telnoria.android.ui.shop.shopweb;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.DomainLogoAdapter;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.manager.RemoteConfigHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * eBay's sign-in, leading to the purchase history, on one of the configured eBay sites (ebay_list, else ebay.com);
 * the title opens the list of sites (a pick goes through TabClickListener, kind 29 of com.appsflyer.internal.c_2).
 */
public class EbayWebActivity extends ShopWebBaseActivity {
    public final List<String> signInUrls = new ArrayList<>();
    public String ebayDomain;
    public boolean showList;

    @Override
    public final String startUrl() {
        List<String> domains = RemoteConfigHolder.instance.getConfig().ebayList;
        if (CollectionUtils.isEmpty(domains)) {
            domains = new ArrayList<>();
            domains.add("ebay.com");
        }
        for (String domain : domains) {
            signInUrls.add(String.format("https://signin.%1$s/signin/?ru=https://www.%1$s/mye/myebay/purchase", domain));
        }
        ebayDomain = domains.get(0);
        titleText.setText(ebayDomain);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DomainLogoAdapter adapter = new DomainLogoAdapter(domains, 12);
        adapter.listener = new com.appsflyer.internal.c_2(this, 29);
        recyclerView.setAdapter(adapter);
        titleText.setOnClickListener(v -> {
            showList = !showList;
            recyclerView.setVisibility(showList ? View.VISIBLE : View.GONE);
        });
        return signInUrls.get(0);
    }
}
