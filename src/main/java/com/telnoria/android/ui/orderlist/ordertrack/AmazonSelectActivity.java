/*
 * Builds the Amazon order-tracking picker screen from a domain list in remote config, falling back
 * to "amazon.com" when that list is null or empty. Each domain is turned into an order-history URL
 * and kept in urlList, while the raw domains drive the logo, the address label and the list
 * adapter. All setup happens in createPresenter2: views are looked up first, then click listeners
 * are attached, then the lists are built and the adapter is installed.
 */
package com.telnoria.android.ui.orderlist.ordertrack;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.R;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.ui.shop.shopweb.AmazonWebActivity;

import app.ui.list.DomainLogoAdapter;

import com.telnoria.android.manager.RemoteConfigHolder;

import java.util.ArrayList;
import java.util.List;

import tracking.AmazonSelectClickListener;

public class AmazonSelectActivity extends SimpleActivity {

    public static final int DEFAULT_INDEX = 0;
    public ImageView backButton;

    public TextView titleText;

    public ImageView logoView;
    public TextView urlText;
    public RecyclerView urlRecyclerView;
    public TextView orderHistoryButton;
    public FrameLayout helpLayout;
    public TextView signInButton;

    /**
     * Holds one full URL per configured entry, in the same order as the config list; joinedUrlList
     * is its joined form, and joinedUrls is the joined form of the raw domains.
     */
    public final List<String> urlList = new ArrayList<>();
    public String joinedUrlList;
    public String joinedUrls;


    @Override
    public void createPresenter2() {
        super.createPresenter2();

        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.toolbar_title);
        logoView = findViewById(R.id.logo_view);
        urlText = findViewById(R.id.amazon_url);
        ImageView view = findViewById(R.id.amazon_arrow);
        helpLayout = findViewById(R.id.help_layout);

        orderHistoryButton = findViewById(R.id.order_history_btn);
        signInButton = findViewById(R.id.sign_in_btn);
        urlRecyclerView = findViewById(R.id.url_list_view);

        //set click
        backButton.setOnClickListener(new AmazonSelectClickListener(this, 0));
        // Each control gets its own listener index, and AmazonSelectClickListener uses that index
        // to tell the controls apart.
        helpLayout.setOnClickListener(new AmazonSelectClickListener(this, 1));
        orderHistoryButton.setOnClickListener(new AmazonSelectClickListener(this, 2));
        signInButton.setOnClickListener(new AmazonSelectClickListener(this, 3));

        titleText.setText(R.string.amazon_order_tracking);
        List<String> amazonList = RemoteConfigHolder.instance.getConfig().amazonList;
        // A null or empty config list falls back to a single default domain, so the loop below
        // always has at least one entry.
        if (CollectionUtils.isEmpty(amazonList)) {
            amazonList = new ArrayList<>(List.of("amazon.com"));
        }

        for (String url : amazonList) {
            if (url.startsWith("http")) {
                urlList.add(url);
            } else {
                String format = String.format("https://www.%s/gp/css/order-history?language=en_US", url);
                urlList.add(format);
            }
        }

        urlRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                RecyclerView.VERTICAL, false));
        // The URL list and the raw domain list are joined separately; only the joined domains are
        // shown in the label and used to pick the logo.
        joinedUrlList = AmazonWebActivity.joinUrls(urlList);
        joinedUrls = AmazonWebActivity.joinUrls(amazonList);
        logoView.setImageResource(DomainLogoAdapter.getLogoRes(joinedUrls, 11));
        urlText.setText(joinedUrls);
        // The adapter lists the raw domains, not the built URLs, and uses the same type value 11
        // as the logo lookup above.
        DomainLogoAdapter adapter = new DomainLogoAdapter(amazonList, 11);
        adapter.listener = new com.appsflyer.internal.c_2(this, 30);
        urlRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_amazon_select_v2;
    }
}
