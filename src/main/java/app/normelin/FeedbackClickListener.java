/*
 * Handles the feedback dialog's cancel and submit taps. Action 0 only dismisses. Any other action
 * logs rate_advice_submitted, stops outside touches from closing the dialog, shows starsView and
 * sends a FeedbackMessageReq through ShopApi asynchronously. An ActionCallback holding the dialog
 * receives the result.
 */
package app.normelin;

import app.proto.DeviceInfo;

import android.view.View;

import analytics.AnalyticsEvents;

import api.ShopApi;

import com.telnoria.android.manager.ActionCallback;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.FeedbackMessageReq;

import java.util.HashMap;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final RateFeedbackDialog dialog;

    public FeedbackClickListener(RateFeedbackDialog rateFeedbackDialog, int i) {
        this.action = i;
        this.dialog = rateFeedbackDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        RateFeedbackDialog rateFeedbackDialog = this.dialog;
        switch (i) {
            case 0:
                rateFeedbackDialog.dismiss();
                return;
            default:
                rateFeedbackDialog.getClass();
                AnalyticsEvents.trackEvent("rate_advice_submitted", new HashMap());
                // Keeps the dialog open while the request is in flight; an outside touch no longer
                // closes it.
                rateFeedbackDialog.setCanceledOnTouchOutside(false);
                rateFeedbackDialog.starsView.setVisibility(View.VISIBLE);
                ShopApi shopApi = (ShopApi) ApiClientFactory.createRetrofit(true).create(ShopApi.class);
                FeedbackMessageReq feedbackMessageReq = new FeedbackMessageReq();
                feedbackMessageReq.deviceId = DeviceInfo.getDeviceId();
                feedbackMessageReq.userId = LoginSessionHolder.session.getUserId();
                feedbackMessageReq.os = 0;
                // score is whatever RateClickListener stored after showing the dialog, and 0 if
                // nothing was stored.
                feedbackMessageReq.star = rateFeedbackDialog.score;
                // Sent as typed, with no trimming; submit is only enabled once this text is
                // non-empty.
                feedbackMessageReq.message = rateFeedbackDialog.feedbackInput.getEditableText().toString();
                shopApi.sendFeedback(feedbackMessageReq).enqueue(new ActionCallback(rateFeedbackDialog, 2));
                return;
        }
    }
}
