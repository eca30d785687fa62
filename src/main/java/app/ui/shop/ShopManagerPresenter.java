/*
 * Keeps one ShopAccount per platform id (11 to 15) for the shop manager screen and pushes them
 * into ShopManagerActivity's account rows. refreshAccounts reads the new account list, or the
 * logged-in session's list when the new one is empty. It stores each account by platform id and
 * shows or hides the manage header and content by whether any account is active. It then binds
 * each stored account to a row, binds a blank account to a second row, and rebuilds accountItems.
 * openShopWeb clears one platform's cookies and opens that platform's web login screen. Both
 * methods cast the attached view to ShopManagerActivity, so a view must be attached and must be
 * that activity.
 */
package app.ui.shop;

import mvp.BasePresenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.ShopAccount;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;
import com.telnoria.android.ui.shop.shopweb.AliWebActivity;
import com.telnoria.android.ui.shop.shopweb.AmazonWebActivity;
import com.telnoria.android.ui.shop.shopweb.EbayWebActivity;
import com.telnoria.android.ui.shop.shopweb.SheinWebActivity;
import com.telnoria.android.ui.shop.shopweb.WishWebActivity;

import java.util.ArrayList;
import java.util.List;
import util.ShopCookieUtils;

public final class ShopManagerPresenter extends BasePresenter<ShopManagerView> {
    /**
     * The per-platform slots keep their values between refreshAccounts calls. A call replaces only
     * slots whose platform id appears in the new list, and after any call every slot is non-null.
     */
    public ShopAccount amazonAccount;
    /**
     * Rebuilt on each refresh with exactly five entries, in the order of slots 11, 13, 14, 12 and
     * 15.
     */
    public final ArrayList<ShopAccount> accountItems = new ArrayList<>();
    public ShopAccount aliAccount;
    public ShopAccount ebayAccount;
    public ShopAccount sheinAccount;
    public ShopAccount wishAccount;

    public ShopManagerPresenter() {
        super(6, 0);
    }

    /**
     * If both the argument and the session's list are empty, or the session has no loginInfo, no
     * slot is replaced and the old values are shown again.
     */
    public final void refreshAccounts(List<ShopAccount> list) {
        int i;

        if (CollectionUtils.isEmpty(list)) {
            LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
            if (loginInfo != null) {
                list = loginInfo.shopAccountList;
            }
        }
        if (!CollectionUtils.isEmpty(list)) {
            // Ids outside 11 to 15 are skipped. When two accounts share an id, the later one in
            // the list wins.
            for (ShopAccount next : list) {
                int i2 = next.mPlatformId;
                if (i2 == 11) {
                    this.amazonAccount = next;
                }
                if (i2 == 13) {
                    this.sheinAccount = next;
                }
                if (i2 == 14) {
                    this.aliAccount = next;
                }
                if (i2 == 12) {
                    this.ebayAccount = next;
                }
                if (i2 == 15) {
                    this.wishAccount = next;
                }
            }
        }
        // i is 1 when no platform has an active, bound account
        ShopAccount shopAccount2 = this.amazonAccount;
        // An account counts as active only when it exists, has a status below 2 and has a
        // non-empty account name. Example: amazon slot with status 3, shein slot with status 1 and
        // account "x": amazon fails, shein passes, so i = 0 and both the header and the content
        // show.
        if (shopAccount2 == null || shopAccount2.mAccountStatus >= 2 || TextUtils.isEmpty(shopAccount2.mAccount)) {
            ShopAccount shopAccount3 = this.sheinAccount;
            if (shopAccount3 == null || shopAccount3.mAccountStatus >= 2 || TextUtils.isEmpty(shopAccount3.mAccount)) {
                ShopAccount shopAccount4 = this.aliAccount;
                if (shopAccount4 == null || shopAccount4.mAccountStatus >= 2 || TextUtils.isEmpty(shopAccount4.mAccount)) {
                    ShopAccount shopAccount5 = this.ebayAccount;
                    if (shopAccount5 == null || shopAccount5.mAccountStatus >= 2 || TextUtils.isEmpty(shopAccount5.mAccount)) {
                        ShopAccount shopAccount6 = this.wishAccount;
                        if (shopAccount6 == null || shopAccount6.mAccountStatus >= 2 || TextUtils.isEmpty(shopAccount6.mAccount)) {
                            i = 1;
                        } else {
                            i = 0;
                        }
                    } else {
                        i = 0;
                    }
                } else {
                    i = 0;
                }
            } else {
                i = 0;
            }
        } else {
            i = 0;
        }
        ShopManagerActivity shopManagerActivity = (ShopManagerActivity) ((ShopManagerView) this.view);
        // A single active account anywhere keeps both areas visible; only i = 1 hides them.
        shopManagerActivity.manageText.setVisibility(i != 0 ? View.GONE : View.VISIBLE);
        shopManagerActivity.contentView.setVisibility(i != 0 ? View.GONE : View.VISIBLE);
        ArrayList<ShopAccount> arrayList = this.accountItems;
        // Cleared before refilling, so repeated refreshes do not make the list grow.
        arrayList.clear();

        // Slot 11: the account row is amazonAccountView and the blank row is sheinAccountView. A
        // row is shown only when the slot has a non-empty account name, and unlike the active test
        // above, status is not checked here.
        ShopAccount shopAccount7 = this.amazonAccount;
        ((ShopManagerActivity) this.view).amazonAccountView.setVisibility((shopAccount7 == null || TextUtils.isEmpty(shopAccount7.mAccount)) ? View.GONE : View.VISIBLE);
        ShopAccount shopAccount8 = this.amazonAccount;
        // An empty slot gets a blank account that carries only its platform id, so accountItems
        // never holds null. In that case the shown row is not rebound.
        if (shopAccount8 == null) {
            this.amazonAccount = new ShopAccount();
            this.amazonAccount.mPlatformId = 11;
        } else {
            ShopManagerActivity shopManagerActivity2 = (ShopManagerActivity) ((ShopManagerView) this.view);
            shopManagerActivity2.amazonAccountView.setShopAccount(shopAccount8);
            // Setting this callback is what lets ShopAccountClickListener's import path reach
            // ShopManagerActivity.bindAccount.
            shopManagerActivity2.amazonAccountView.callback = shopManagerActivity2;
        }
        // each platform also gets a view bound to an empty account for adding a new one
        ShopManagerActivity shopManagerActivity3 = (ShopManagerActivity) ((ShopManagerView) this.view);
        // The blank account is a new object on every call and is never stored in a slot.
        ShopAccount shopAccount9 = new ShopAccount();
        shopAccount9.mPlatformId = 11;
        shopManagerActivity3.sheinAccountView.setShopAccount(shopAccount9);
        shopManagerActivity3.sheinAccountView.callback = shopManagerActivity3;
        arrayList.add(this.amazonAccount);

        // Slot 13 follows the same steps. Its account row is wishAccountView and its blank row is
        // aliAccountView.
        ShopAccount shopAccount10 = this.sheinAccount;
        ((ShopManagerActivity) this.view).wishAccountView.setVisibility((shopAccount10 == null || TextUtils.isEmpty(shopAccount10.mAccount)) ? View.GONE : View.VISIBLE);
        ShopAccount shopAccount11 = this.sheinAccount;
        if (shopAccount11 == null) {
            this.sheinAccount = new ShopAccount();
            this.sheinAccount.mPlatformId = 13;
        } else {
            ShopManagerActivity shopManagerActivity4 = (ShopManagerActivity) ((ShopManagerView) this.view);
            shopManagerActivity4.wishAccountView.setShopAccount(shopAccount11);
            shopManagerActivity4.wishAccountView.callback = shopManagerActivity4;
        }
        ShopManagerActivity shopManagerActivity5 = (ShopManagerActivity) ((ShopManagerView) this.view);
        ShopAccount shopAccount12 = new ShopAccount();
        shopAccount12.mPlatformId = 13;
        shopManagerActivity5.aliAccountView.setShopAccount(shopAccount12);
        shopManagerActivity5.aliAccountView.callback = shopManagerActivity5;
        arrayList.add(this.sheinAccount);

        // Slot 14: the account row is walmartAccountView and the blank row is ebayAccountView.
        ShopAccount shopAccount13 = this.aliAccount;
        ((ShopManagerActivity) this.view).walmartAccountView.setVisibility((shopAccount13 == null || TextUtils.isEmpty(shopAccount13.mAccount)) ? View.GONE : View.VISIBLE);
        ShopAccount shopAccount14 = this.aliAccount;
        if (shopAccount14 == null) {
            this.aliAccount = new ShopAccount();
            this.aliAccount.mPlatformId = 14;
        } else {
            ShopManagerActivity shopManagerActivity6 = (ShopManagerActivity) ((ShopManagerView) this.view);
            shopManagerActivity6.walmartAccountView.setShopAccount(shopAccount14);
            shopManagerActivity6.walmartAccountView.callback = shopManagerActivity6;
        }
        ShopManagerActivity shopManagerActivity7 = (ShopManagerActivity) ((ShopManagerView) this.view);
        ShopAccount shopAccount15 = new ShopAccount();
        shopAccount15.mPlatformId = 14;
        shopManagerActivity7.ebayAccountView.setShopAccount(shopAccount15);
        shopManagerActivity7.ebayAccountView.callback = shopManagerActivity7;
        arrayList.add(this.aliAccount);

        // Slot 12: the account row is amazonRippleView and the blank row is wishRippleView.
        ShopAccount shopAccount16 = this.ebayAccount;
        ((ShopManagerActivity) this.view).amazonRippleView.setVisibility((shopAccount16 == null || TextUtils.isEmpty(shopAccount16.mAccount)) ? View.GONE : View.VISIBLE);
        ShopAccount shopAccount17 = this.ebayAccount;
        if (shopAccount17 == null) {
            this.ebayAccount = new ShopAccount();
            this.ebayAccount.mPlatformId = 12;
        } else {
            ShopManagerActivity shopManagerActivity8 = (ShopManagerActivity) ((ShopManagerView) this.view);
            shopManagerActivity8.amazonRippleView.setShopAccount(shopAccount17);
            shopManagerActivity8.amazonRippleView.callback = shopManagerActivity8;
        }
        ShopManagerActivity shopManagerActivity9 = (ShopManagerActivity) ((ShopManagerView) this.view);
        ShopAccount shopAccount18 = new ShopAccount();
        shopAccount18.mPlatformId = 12;
        shopManagerActivity9.wishRippleView.setShopAccount(shopAccount18);
        shopManagerActivity9.wishRippleView.callback = shopManagerActivity9;
        arrayList.add(this.ebayAccount);

        // Slot 15: the account row is walmartRippleView and the blank row is ebayRippleView.
        ShopAccount shopAccount19 = this.wishAccount;
        ((ShopManagerActivity) this.view).walmartRippleView.setVisibility((shopAccount19 == null || TextUtils.isEmpty(shopAccount19.mAccount)) ? View.GONE : View.VISIBLE);
        ShopAccount shopAccount20 = this.wishAccount;
        if (shopAccount20 == null) {
            this.wishAccount = new ShopAccount();
            this.wishAccount.mPlatformId = 15;
        } else {
            ShopManagerActivity shopManagerActivity10 = (ShopManagerActivity) ((ShopManagerView) this.view);
            shopManagerActivity10.walmartRippleView.setShopAccount(shopAccount20);
            shopManagerActivity10.walmartRippleView.callback = shopManagerActivity10;
        }
        ShopManagerActivity shopManagerActivity11 = (ShopManagerActivity) ((ShopManagerView) this.view);
        ShopAccount shopAccount21 = new ShopAccount();
        shopAccount21.mPlatformId = 15;
        shopManagerActivity11.ebayRippleView.setShopAccount(shopAccount21);
        shopManagerActivity11.ebayRippleView.callback = shopManagerActivity11;
        arrayList.add(this.wishAccount);
    }

    /**
     * Each branch first calls ShopCookieUtils.signOut for its id. It then starts a web activity
     * and passes along the "key_source" extra from the intent that opened ShopManagerActivity,
     * which is null if that intent had none. Any id other than 12 to 15 falls to the last branch,
     * so openShopWeb(99) signs out id 11 and opens AmazonWebActivity.
     */
    public final void openShopWeb(int i) {
        if (i == 13) {
            ShopManagerActivity shopManagerActivity = (ShopManagerActivity) ((ShopManagerView) this.view);
            shopManagerActivity.getClass();
            ShopCookieUtils.signOut(13);
            // The Shein and Amazon intents are built by each target activity's createIntent, which
            // receives only the source value.
            shopManagerActivity.startActivity(SheinWebActivity.createIntent(shopManagerActivity, shopManagerActivity.getIntent().getStringExtra("key_source")));
        } else if (i == 14) {
            ShopManagerActivity shopManagerActivity2 = (ShopManagerActivity) ((ShopManagerView) this.view);
            shopManagerActivity2.getClass();
            ShopCookieUtils.signOut(14);
            String stringExtra3 = shopManagerActivity2.getIntent().getStringExtra("key_source");
            Intent intent2 = new Intent(shopManagerActivity2, AliWebActivity.class);
            // The Ali and Wish intents carry both the platform id and a start page in
            // "key_platform_url".
            intent2.putExtra("key_platform", 14);
            intent2.putExtra("key_platform_url",
                    "https://login.aliexpress.com/?return_url=https://www.aliexpress.com/account/index.html");
            intent2.putExtra("key_source", stringExtra3);
            shopManagerActivity2.startActivity(intent2);
        } else if (i == 12) {
            ShopManagerActivity shopManagerActivity3 = (ShopManagerActivity) ((ShopManagerView) this.view);
            shopManagerActivity3.getClass();
            ShopCookieUtils.signOut(12);
            String stringExtra4 = shopManagerActivity3.getIntent().getStringExtra("key_source");
            Intent intent3 = new Intent(shopManagerActivity3, EbayWebActivity.class);
            // The eBay intent sets only the platform id and the source, with no start page.
            intent3.putExtra("key_platform", 12);
            intent3.putExtra("key_source", stringExtra4);
            shopManagerActivity3.startActivity(intent3);
        } else if (i == 15) {
            ShopManagerActivity shopManagerActivity4 = (ShopManagerActivity) ((ShopManagerView) this.view);
            shopManagerActivity4.getClass();
            ShopCookieUtils.signOut(15);
            String stringExtra5 = shopManagerActivity4.getIntent().getStringExtra("key_source");
            Intent intent4 = new Intent(shopManagerActivity4, WishWebActivity.class);
            intent4.putExtra("key_platform", 15);
            intent4.putExtra("key_platform_url", "https://www.wish.com/settings");
            intent4.putExtra("key_source", stringExtra5);
            shopManagerActivity4.startActivity(intent4);
        } else {
            ShopManagerActivity shopManagerActivity5 = (ShopManagerActivity) ((ShopManagerView) this.view);
            shopManagerActivity5.getClass();
            ShopCookieUtils.signOut(11);
            shopManagerActivity5.startActivity(AmazonWebActivity.createIntent(shopManagerActivity5, shopManagerActivity5.getIntent().getStringExtra("key_source")));
        }
    }
}
