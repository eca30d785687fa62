package com.telnoria.android.ui.shop.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.ActionClickListener;
import app.normelin.SubscriptionGuideDialog;
import app.tutorial.ui.DismissClickListener;
import app.ui.base.LifecyclePresenter;
import app.ui.shop.ShopAccountCallback;
import app.ui.shop.ShopManagerClickListener;
import app.ui.shop.ShopManagerPresenter;
import app.ui.shop.ShopManagerView;

import com.telnoria.android.R;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.event.ShopAccountUpdateEvent;
import com.telnoria.android.model.ShopAccount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The shop accounts: the bound account of each platform (Amazon, Shein, AliExpress, eBay, Wish) with its unbind
 * button, and a row per platform to import its orders, which opens the platform's web screen after a notice.
 * The rows' fields keep the presenter's names: each platform has a bound row and an import row.
 */
public class ShopManagerActivity extends BaseActivity<ShopManagerPresenter> implements ShopManagerView, ShopAccountCallback {
    public static final int defaultValue = 0;
    public ImageView backButton;
    public ImageView helpButton;
    public TextView manageText;
    public View contentView;
    public View loadingView;
    public ShopAccountView amazonAccountView;
    public ShopAccountView sheinAccountView;
    public ShopAccountView wishAccountView;
    public ShopAccountView aliAccountView;
    public ShopAccountView walmartAccountView;
    public ShopAccountView ebayAccountView;
    public ShopAccountView amazonRippleView;
    public ShopAccountView wishRippleView;
    public ShopAccountView walmartRippleView;
    public ShopAccountView ebayRippleView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_shop_manager;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        return new ShopManagerPresenter();
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        backButton = findViewById(R.id.shop_manager_back);
        helpButton = findViewById(R.id.shop_manager_help);
        manageText = findViewById(R.id.shop_manager_manage_text);
        contentView = findViewById(R.id.shop_manager_content);
        loadingView = findViewById(R.id.shop_manager_loading);
        amazonAccountView = findViewById(R.id.shop_bound_amazon);
        sheinAccountView = findViewById(R.id.shop_add_amazon);
        wishAccountView = findViewById(R.id.shop_bound_shein);
        aliAccountView = findViewById(R.id.shop_add_shein);
        walmartAccountView = findViewById(R.id.shop_bound_ali);
        ebayAccountView = findViewById(R.id.shop_add_ali);
        amazonRippleView = findViewById(R.id.shop_bound_ebay);
        wishRippleView = findViewById(R.id.shop_add_ebay);
        walmartRippleView = findViewById(R.id.shop_bound_wish);
        ebayRippleView = findViewById(R.id.shop_add_wish);
        backButton.setOnClickListener(new ShopManagerClickListener(this, 0));
        helpButton.setOnClickListener(new ShopManagerClickListener(this, 1));
        presenter.view = this;
        presenter.refreshAccounts(null);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** An account saved after an import. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopAccountUpdate(ShopAccountUpdateEvent event) {
        presenter.refreshAccounts(event.mShopAccounts);
    }

    /** A row's import: a notice, then the platform's web screen (ActionClickListener's shop kind). */
    public final void bindAccount(ShopAccount account) {
        SubscriptionGuideDialog dialog = new SubscriptionGuideDialog(this);
        dialog.show();
        String platform = ShopAccountView.getPlatformName(account.mPlatformId);
        dialog.setTitles(getString(R.string.shop_import_title, platform), getString(R.string.shop_import_notice, platform));
        dialog.setFirstTexts(getString(R.string.cancel), getString(R.string.shop_import_continue));
        dialog.setFirstClickListener(new DismissClickListener(dialog, 2));
        dialog.setSecondClickListener(new ActionClickListener(this, dialog, account.mPlatformId, 3));
    }
}
