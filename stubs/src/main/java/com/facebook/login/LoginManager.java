// Stand-in for Facebook Login's LoginManager (facebook-login). The app never signs in with Facebook (its button stays
// hidden), so there is no login to hold and logging out has nothing to clear.
package com.facebook.login;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
