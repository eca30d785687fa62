/*
 * Subscription screen opened from the splash. Whenever it finishes, it starts the main screen in a
 * cleared task with the launch extras forwarded, and each resume finishes it once the session
 * reports a subscription.
 */
package com.telnoria.android.ui.sub;

import android.content.Intent;

import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.ui.main.MainActivity;

public class HomeSubActivity extends SubActivity {

    @Override
    public final void finish() {
        super.finish();
        Intent homeActivityIntent = new Intent(this, MainActivity.class);
        homeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent nowIntent = getIntent();
        if (nowIntent != null) {
            homeActivityIntent.putExtra("source", nowIntent.getStringExtra("source"));
            homeActivityIntent.putExtra("intent_data", nowIntent.getSerializableExtra("intent_data"));
            homeActivityIntent.putExtra("notification_id", nowIntent.getSerializableExtra("notification_id"));
            homeActivityIntent.putExtra("intent_target", nowIntent.getStringExtra("intent_target"));
        }
        startActivity(homeActivityIntent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        LoginSession loginSession = LoginSessionHolder.session;
        // Once subscribed, resuming closes this screen, and through finish the main screen opens.
        boolean isSubscribed = loginSession.isSubscribed();
        if (isSubscribed) {
            finish();
        }
    }
}
