// Stand-in for Google Sign-In (play-services-auth): a signed-in Google account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;
    private final String serverAuthCode;
    private final Set<Scope> grantedScopes;

    public GoogleSignInAccount(String id, String email, String displayName, String serverAuthCode, Set<Scope> grantedScopes) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.serverAuthCode = serverAuthCode;
        this.grantedScopes = grantedScopes;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
