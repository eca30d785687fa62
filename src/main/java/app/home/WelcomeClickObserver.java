/*
 * Turns a throttled click on one of the welcome screen's three entries into navigation: add a
 * package, manage shop accounts, or manage email sync. The action code given by WelcomeFragment
 * picks the target activity and the analytics event. Before starting an activity it checks that
 * the fragment still has a live activity and a context and is not detached, because a click can
 * arrive after the screen is gone, and startActivity on an unattached fragment throws.
 */
package app.home;

import android.content.Intent;

import analytics.AnalyticsEvents;
import app.storage.BaseSubscriber;

import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;

import java.util.HashMap;

public final class WelcomeClickObserver extends BaseSubscriber {
    // 0: add package, 1: shop manager, anything else: email manager
    public final int action;
    public final WelcomeFragment fragment;

    public WelcomeClickObserver(WelcomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object o) {
        if (action == 0) {
            HashMap eventParams = new HashMap<>();
            eventParams.put("source", "welcome");
            AnalyticsEvents.trackEvent("add_package_click", eventParams);
            // The add-package click is logged even when the fragment is gone, while the shop
            // manager click is logged only after this check passes.
            if (fragment.getActivity() != null && fragment.getContext() != null && !fragment.getActivity().isDestroyed() && !fragment.isDetached()) {
                Intent intent = new Intent(fragment.getContext(), AddCodeActivity.class);
                fragment.startActivity(intent);
            }
        } else if (action == 1) {
            if (fragment.getActivity() != null && fragment.getContext() != null && !fragment.getActivity().isDestroyed() && !fragment.isDetached()) {
                AnalyticsEvents.logImportOrderClick("welcome");
                Intent intent = new Intent(fragment.getContext(), ShopManagerActivity.class);
                // Both the shop manager and the email manager receive "welcome" as their source
                // extra, each under its own key.
                intent.putExtra("key_source", "welcome");
                fragment.startActivity(intent);
            }
        } else {
            // As with action 0, the sync email click is logged before the lifecycle check.
            AnalyticsEvents.logSyncEmailClick("welcome");
            if (fragment.getActivity() != null && fragment.getContext() != null && !fragment.getActivity().isDestroyed() && !fragment.isDetached()) {
                Intent intent = new Intent(fragment.getContext(), EmailManagerActivity.class);
                intent.putExtra("email_source_key", "welcome");
                fragment.startActivity(intent);
            }
        }
    }
}
