/*
 * Handles the two buttons of a RateGuideDialog shown from the add-code screen, and both log events
 * with the source add_code_run_out. Action 0 logs a watch click, shows the dialog's close view and
 * asks the ad config for a reward ad. It hands both the activity and the dialog to a
 * DialogRewardAdCallback. Any other action logs a remove-ad click, opens the subscription screen
 * and dismisses the dialog.
 */
package addcode;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import analytics.AnalyticsEvents;

import com.telnoria.android.manager.AdManagerHolder2;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.sub.SubActivity;

import app.normelin.RateGuideDialog;

import java.util.HashMap;

public final class AddCodeDialogClickListener implements View.OnClickListener {
    public final AddCodeActivity activity;
    public final int action;
    public final RateGuideDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AddCodeActivity addCodeActivity = this.activity;
                RateGuideDialog rateGuideDialog = this.dialog;
                addCodeActivity.getClass();
                HashMap hashMap = new HashMap();
                hashMap.put("source", "add_code_run_out");
                // Logs the click, then sets laterButton to VISIBLE before the ad is shown.
                AnalyticsEvents.trackEvent("watch_rv_click", hashMap);
                ((FrameLayout) rateGuideDialog.closeView).setVisibility(View.VISIBLE);
                // The dialog stays open here. The callback holds both the activity and the dialog,
                // so any further change after the request is made from there. requestAd is passed
                // false.
                AdManagerHolder2.adConfig.requestAd(false, new DialogRewardAdCallback(addCodeActivity, rateGuideDialog));
                return;
            }
            default: {
                AddCodeActivity addCodeActivity = this.activity;
                RateGuideDialog rateGuideDialog = this.dialog;
                addCodeActivity.getClass();
                HashMap hashMap = new HashMap();
                hashMap.put("source", "add_code_run_out");
                AnalyticsEvents.trackEvent("remove_ad_click", hashMap);
                Intent intent = new Intent(addCodeActivity, SubActivity.class);
                intent.putExtra("sub_source", "add_code_run_out");
                addCodeActivity.startActivity(intent);
                // The dialog is dismissed only after the subscription screen has been started.
                rateGuideDialog.dismiss();
                return;
            }
        }
    }

    public AddCodeDialogClickListener(AddCodeActivity addCodeActivity, RateGuideDialog rateGuideDialog, int action) {
        this.action = action;
        this.activity = addCodeActivity;
        this.dialog = rateGuideDialog;
    }
}
