/*
 * LoginCallback that LoginSession uses to react to a login outcome. A reply without errCode 0 and
 * data schedules a relogin and opens LoginActivity. A good reply resets the retry counter. An
 * error retries autoLogin after a delay that grows by three seconds per consecutive failure.
 */
package com.telnoria.android.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.telnoria.android.TheApplication;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.ui.login.login.LoginActivity;

public final class LoginResultListener implements LoginCallback {
    public final LoginSession owner;

    public LoginResultListener(LoginSession mrg) {
        owner = mrg;
    }

    @Override
    public final void onLoginSuccess(final LoginRsp rsp) {
        if (rsp.errCode != 0 || rsp.data == null) {
            owner.scheduleRelogin();
            final Context ctx;
            ctx = TheApplication.instance.getApplicationContext();
            final Intent intent = new Intent(ctx, LoginActivity.class);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } else {
            owner.retryCount = 0;
        }
    }

    @Override
    public final void onLoginError(final Throwable error) {
        ++owner.retryCount;
        final Handler handler = new Handler();
        // The delay is retryCount times 3000 ms: 3000 ms after the first consecutive error, 6000
        // ms after the second, and so on, with no cap on attempts.
        handler.postDelayed(owner::autoLogin, owner.retryCount * 3000L);
    }
}
