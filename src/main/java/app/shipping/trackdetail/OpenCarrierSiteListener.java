/*
 * On a tap, logs a carrier_home_visit event and then opens the carrier's web address with a VIEW
 * intent. Any exception from parsing the address or starting the activity is caught and dropped,
 * such as when no app can handle the intent, so the tap does not crash the screen.
 */
package app.shipping.trackdetail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telnoria.android.model.Carrier;
import com.telnoria.android.ui.shipping.trackdetail.CodeInfoView;

import analytics.AnalyticsEvents;

import java.util.HashMap;

public final class OpenCarrierSiteListener implements View.OnClickListener {
    public final int action;
    public final Carrier carrier;
    public final CodeInfoView view;

    public OpenCarrierSiteListener(CodeInfoView codeInfoView, Carrier carrier, int action) {
        this.action = action;
        this.view = codeInfoView;
        this.carrier = carrier;
    }

    @Override
    public final void onClick(View view) {
        CodeInfoView codeInfoView = this.view;
        Carrier carrier = this.carrier;
        AnalyticsEvents.trackEvent("carrier_home_visit", new HashMap<>());
        Intent intent = new Intent("android.intent.action.VIEW");
        try {
            intent.setData(Uri.parse(carrier.webUrl.startsWith("http") ? carrier.webUrl.trim() : "http://" + carrier.webUrl.trim()));
            codeInfoView.getContext().startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
