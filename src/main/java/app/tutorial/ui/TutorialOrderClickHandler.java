/*
 * Reacts to clicks on the tutorial's order page, with action 0 meaning skip and any other value
 * meaning import. Skip logs the choice, moves the guide to page 3 and marks the guide as shown.
 * Import logs two events, marks the guide as shown and opens ShopManagerActivity tagged with a
 * "tutorial" source. The import path leaves the guide page unchanged.
 */
package app.tutorial.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telnoria.android.ui.guide.GuideActivity;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;

import analytics.AnalyticsEvents;
import app.storage.PrefsHelper;
import app.storage.BaseSubscriber;

import java.util.HashMap;

public final class TutorialOrderClickHandler extends BaseSubscriber {
    public final int action;
    public final TutorialOrderFragment fragment;

    public TutorialOrderClickHandler(TutorialOrderFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // 0: skip, otherwise: go to the order import screen
    @Override
    public final void onNext(Object obj) {
        int action = this.action;
        // Held as a plain Fragment, since only lifecycle and navigation calls are used.
        Fragment fragment = this.fragment;
        switch (action) {
            case 0: {
                HashMap paramsMap = new HashMap();
                paramsMap.put("action", "skip");
                AnalyticsEvents.trackEvent("tutorial_order_action", paramsMap);
                GuideActivity activity = (GuideActivity) fragment.getActivity();
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    // The page change and the guide-shown flag both happen only when the activity
                    // is alive. Otherwise neither does.
                    activity.goToPage(3);
                    PrefsHelper.putBoolean("sp_guide_show", true);
                    return;
                }
                return;
            }
            default: {
                HashMap paramsMap2 = new HashMap();
                paramsMap2.put("action", "to_import");
                AnalyticsEvents.trackEvent("tutorial_order_action", paramsMap2);
                // This second event is logged even if the fragment check below then fails.
                AnalyticsEvents.logImportOrderClick("tutorial");
                // The activity starts only when the fragment is attached, has a context and its
                // activity is not destroyed. A failed check leaves the flag unset.
                if (fragment.getActivity() != null && fragment.getContext() != null && !fragment.getActivity().isDestroyed() && !fragment.isDetached()) {
                    PrefsHelper.putBoolean("sp_guide_show", true);
                    Intent intent = new Intent(fragment.getContext(), ShopManagerActivity.class);
                    intent.putExtra("key_source", "tutorial");
                    fragment.startActivity(intent);
                    return;
                }
                return;
            }
        }
    }
}
