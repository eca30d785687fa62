/*
 * One listener class serves three menu actions on the email manager screen, chosen by the action
 * code given at construction. Code 0 closes the screen. Code 1 logs the choice and opens the OAuth
 * authorization page in a custom tab, or in an in-app login page when that fails. Any other code
 * signs out of the sign-in client, shows progress and starts its sign-in intent with request code
 * 101. The OAuth state carries the signed-in user id, the value handleAuthCode requires back.
 */
package app.emailsync.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;
import com.telnoria.android.ui.syncemail.outlook.OutlookLoginActivity;

import analytics.AnalyticsEvents;

import androidx.browser.customtabs.CustomTabsIntent;

public final class EmailMenuClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 starts the OAuth flow, and any other value starts the sign-in client flow.
     */
    public final int action;
    public final EmailManagerActivity activity;

    public EmailMenuClickListener(EmailManagerActivity emailManagerActivity, int i) {
        this.action = i;
        this.activity = emailManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        EmailManagerActivity activity = this.activity;
        if (action == 0) {
            activity.finish();
        } else if (action == 1) {
            activity.getClass();
            // Logs type 2 here and type 1 in the last branch, the same numbers used as emailType
            // elsewhere.
            AnalyticsEvents.logSyncEmailSelect(2);
            CustomTabsIntent build = new CustomTabsIntent.Builder().build();
            // Pinning one browser package makes launchUrl throw ActivityNotFoundException when it
            // is missing, which the catch relies on.
            build.intent.setPackage("com.android.chrome");
            try {
                build.launchUrl(activity, Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/authorize?client_id=YOUR_CLIENT_ID&response_type=code&scope=offline_access,User.Read,Mail.read&redirect_uri=https://callback.example/call_back_handle4.html&prompt=login&response_mode=query&state=" + LoginSessionHolder.session.getUserId()));
            } catch (ActivityNotFoundException unused) {
                // Chrome is not available, fall back to the in-app login page
                Intent intent = new Intent(activity, OutlookLoginActivity.class);
                // The fallback uses a different redirect target than the custom tab and reports
                // back through onActivityResult with request code 201.
                intent.putExtra("TARGET_URL", "https://login.microsoftonline.com/common/oauth2/v2.0/authorize?client_id=YOUR_CLIENT_ID&response_type=code&scope=offline_access,User.Read,Mail.read&redirect_uri=https://callback.example/call_back_handle.html&prompt=login&response_mode=query&state=" + LoginSessionHolder.session.getUserId());
                activity.startActivityForResult(intent, 201);
            }
        } else {
            activity.signInClient.signOut();
            AnalyticsEvents.logSyncEmailSelect(1);
            activity.progressView.setVisibility(View.VISIBLE);
            // The sign-in result arrives in onActivityResult with request code 101, while progress
            // stays visible.
            activity.startActivityForResult(activity.signInClient.getSignInIntent(), 101);
        }
    }
}
