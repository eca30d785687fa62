/*
 * Handles the two taps of the kind-0 EmailReconnectDialog. Action 0 logs email_reconnect_action
 * with action 1 and closes the dialog. Any other action logs it with action 0 and, when the
 * dialog's emailView is set, opens EmailManagerActivity from that object's MainActivity target
 * with a source extra.
 */
package app.normelin;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsEvents;

import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;

import java.util.HashMap;

public final class EmailReconnectClickListener implements View.OnClickListener {
    public final int action;
    public final EmailReconnectDialog dialog;

    public EmailReconnectClickListener(EmailReconnectDialog emailReconnectDialog, int i) {
        this.action = i;
        this.dialog = emailReconnectDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        EmailReconnectDialog emailReconnectDialog = this.dialog;
        // getClass() only dereferences the dialog, so a null dialog fails here with a
        // NullPointerException before any event is logged.
        emailReconnectDialog.getClass();
        switch (i) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("action", 1);
                AnalyticsEvents.trackEvent("email_reconnect_action", hashMap);
                emailReconnectDialog.dismiss();
                return;
            default:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("action", 0);
                AnalyticsEvents.trackEvent("email_reconnect_action", hashMap2);
                com.appsflyer.internal.c_2 clickAction = (com.appsflyer.internal.c_2) emailReconnectDialog.emailView;
                // With no emailView the event is still logged, but the dialog stays open.
                if (clickAction != null) {
                    // The target must be a MainActivity, or this cast throws.
                    BaseActivity mainActivity = (MainActivity) clickAction.target;
                    mainActivity.getClass();
                    Intent intent = new Intent(mainActivity, EmailManagerActivity.class);
                    intent.putExtra("email_source_key", "email_disconnect_dialog");
                    mainActivity.startActivityDirect(intent);
                    // The dialog is dismissed only after the launch request is made.
                    emailReconnectDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
