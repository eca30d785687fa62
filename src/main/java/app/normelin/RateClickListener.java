/*
 * Routes every tap in RateGuideDialog by action. 0 calls onDismissClicked, 1 to 4 set ratings 2 to
 * 5, and 5 submits. Any other value cancels the way RateCancelListener does, then dismisses. A
 * submit below 5 stores sp_rate_time and hands over to RateFeedbackDialog; a 5 marks sp_rate_done
 * and opens the store page.
 */
package app.normelin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import analytics.AnalyticsEvents;

import app.storage.PrefsHelper;

import java.util.HashMap;

public final class RateClickListener implements View.OnClickListener {
    public final int action;
    public final RateGuideDialog dialog;

    public RateClickListener(RateGuideDialog rateGuideDialog, int i) {
        this.action = i;
        this.dialog = rateGuideDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        RateGuideDialog rateGuideDialog = this.dialog;
        switch (i) {
            case 0:
                rateGuideDialog.onDismissClicked();
                return;
            case 1:
                // The rating is the action plus one; for example, action 3 sets 4. No action here
                // sets 1.
                rateGuideDialog.updateRating(2);
                return;
            case 2:
                rateGuideDialog.updateRating(3);
                return;
            case 3:
                rateGuideDialog.updateRating(4);
                return;
            case 4:
                rateGuideDialog.updateRating(5);
                return;
            case 5:
                int i2 = rateGuideDialog.rating;
                HashMap hashMap = new HashMap();
                hashMap.put("score", i2);
                AnalyticsEvents.trackEvent("rate_submitted", hashMap);
                if (rateGuideDialog.rating < 5) {
                    PrefsHelper.putLong(System.currentTimeMillis() / 1000, "sp_rate_time");
                    RateFeedbackDialog rateFeedbackDialog = new RateFeedbackDialog(rateGuideDialog.getContext());
                    rateFeedbackDialog.show();
                    // Set after show(). onCreate does not read score and FeedbackClickListener
                    // reads it only on submit, so the value is in place in time.
                    rateFeedbackDialog.score = rateGuideDialog.rating;
                    rateGuideDialog.dismiss();
                    return;
                }
                rateGuideDialog.dismiss();
                try {
                    // The flag is written before the launch, so it stays set even when
                    // startActivity throws, for example when no app can open the market URI. That
                    // failure is only printed.
                    PrefsHelper.putBoolean("sp_rate_done", true);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.telnoria.android"));
                    intent.addFlags(268435456);
                    rateGuideDialog.getContext().startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                rateGuideDialog.getClass();
                AnalyticsEvents.trackEvent("rate_cancel", new HashMap());
                PrefsHelper.putLong(System.currentTimeMillis() / 1000, "sp_rate_time");
                rateGuideDialog.dismiss();
                return;
        }
    }
}
