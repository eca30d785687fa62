package com.telnoria.android.manager;

public abstract class PushTokenHolder {
    public static final PushTokenManager pushState = new PushTokenManager();
}
