package com.telnoria.android.manager;

public abstract class ExcludeFilterHolder {
    public static final KeywordFilter filter = new KeywordFilter();
}
