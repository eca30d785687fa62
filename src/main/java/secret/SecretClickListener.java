package secret;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.ui.secret.SecretActivity;

/**
 * The debug screen's buttons: 1 points the backend at the address typed (an empty field goes back to the built-in
 * one); 0 writes the screen's values to the log.
 */
public final class SecretClickListener implements View.OnClickListener {
    public final SecretActivity activity;
    public final int kind;

    public SecretClickListener(SecretActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            String url = activity.customUrlInput.getText().toString().trim();
            ApiClientFactory.baseUrl = TextUtils.isEmpty(url) ? null : url;
            activity.baseUrlText.setText("baseurl: " + ApiClientFactory.createRetrofit(true).baseUrl());
            return;
        }
        Log.i("secret", activity.userJsonText.getText() + "\n" + activity.uidText.getText() + "\n" + activity.deviceIdText.getText()
                + "\n" + activity.baseUrlText.getText() + "\n" + activity.pushTokenText.getText());
    }
}
