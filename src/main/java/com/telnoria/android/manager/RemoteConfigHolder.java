package com.telnoria.android.manager;

public abstract class RemoteConfigHolder {
    public static final RemoteConfigManager instance = new RemoteConfigManager();
}
