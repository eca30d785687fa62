package app.emailsync.outlook;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.telnoria.android.ui.syncemail.outlook.OutlookLoginActivity;

/**
 * The "android" object of Outlook's sign-in page: its redirect page hands back the authorization code and state, which
 * return to the mailbox screen as the result of request 201 (result code 202, extras "code" and "state").
 */
public final class WebBridge {
    public OutlookLoginActivity activity;

    @JavascriptInterface
    public void onAuthCode(String code, String state) {
        Intent data = new Intent();
        data.putExtra("code", code);
        data.putExtra("state", state);
        activity.setResult(202, data);
        activity.finish();
    }
}
