/*
 * The two outcomes a login request reports: success with the parsed LoginRsp, or an error with its
 * Throwable.
 */
package com.telnoria.android.manager;

import com.telnoria.android.model.LoginRsp;

public interface LoginCallback {
    void onLoginError(Throwable th);

    void onLoginSuccess(LoginRsp rsp);
}
