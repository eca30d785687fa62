// Stand-in for Google Sign-In (play-services-auth): a sign-in returns the account the run gives it (setAccount), or, with
// none, ends as the user cancelling it (status 12501, SIGN_IN_CANCELLED).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static void setAccount(GoogleSignInAccount signedIn) {
        account = signedIn;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    /** Reads the result of the sign-in screen that getSignInIntent() started. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount signedIn = account;
        if (data == null || signedIn == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        return Tasks.forResult(signedIn);
    }
}
