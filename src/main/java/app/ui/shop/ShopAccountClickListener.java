/*
 * Handles taps on a ShopAccountView, where the action fixed at construction picks what a tap does.
 * Action 0 opens a SubscriptionGuideDialog whose message names the account's platform. Any other
 * action logs an "ec_import_order_click" analytics event and asks the view's callback to bind the
 * account. That callback is set to the hosting ShopManagerActivity by
 * ShopManagerPresenter.refreshAccounts, so the import path does nothing until a refresh has bound
 * the view.
 */
package app.ui.shop;

import android.view.View;

import app.activitylist.ClickDispatcher;
import app.normelin.SubscriptionGuideDialog;
import app.tutorial.ui.DismissClickListener;
import analytics.AnalyticsEvents;

import com.telnoria.android.TheApplication;
import com.telnoria.android.ui.shop.account.ShopAccountView;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;

import java.util.HashMap;

public final class ShopAccountClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor: 0 selects the dialog, and every other value selects the import
     * path.
     */
    public final int action;
    public final ShopAccountView shopAccountView;

    public ShopAccountClickListener(ShopAccountView shopAccountView, int i) {
        this.action = i;
        this.shopAccountView = shopAccountView;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            case 0: {
                SubscriptionGuideDialog dialog = new SubscriptionGuideDialog(shopAccountView.getContext());
                dialog.show();
                // Both texts come from string resources, and the message is formatted with the
                // display name that ShopAccountView.getPlatformName returns for the account's
                // platform id.
                String title = TheApplication.instance.getString(2131755490);
                Object[] formatArgs = {ShopAccountView.getPlatformName(shopAccountView.shopAccount.mPlatformId)};
                dialog.setTitles(title, TheApplication.instance.getString(2131755170, formatArgs));
                dialog.setSecondClickListener(new ClickDispatcher(shopAccountView, dialog, 15));
                dialog.setFirstClickListener(new DismissClickListener(dialog, 2));
                dialog.show();
                return;
            }

            case 1: {
                int c = shopAccountView.shopAccount.mPlatformId;
                HashMap hashMap = new HashMap();
                // The channel parameter is the raw platform id, boxed into an untyped map.
                hashMap.put("channel", c);
                AnalyticsEvents.trackEvent( "ec_import_order_click", hashMap);
                ShopAccountCallback shopImportListener = shopAccountView.callback;
                // If no refresh has set the callback yet, the tap only logs the event. Any
                // callback that is not a ShopManagerActivity fails the cast.
                if (shopImportListener != null) {
                    ((ShopManagerActivity) shopImportListener).bindAccount(shopAccountView.shopAccount);
                    return;
                }
                return;
            }
            // This is identical to case 1, so any unexpected action value imports the account
            // rather than being ignored.
            default: {
                int i = shopAccountView.shopAccount.mPlatformId;
                HashMap hashMap = new HashMap();
                hashMap.put("channel", i);
                AnalyticsEvents.trackEvent( "ec_import_order_click", hashMap);
                ShopAccountCallback shopImportListener2 = shopAccountView.callback;
                if (shopImportListener2 != null) {
                    ((ShopManagerActivity) shopImportListener2).bindAccount(shopAccountView.shopAccount);
                    return;
                }
                return;
            }
        }
    }
}
