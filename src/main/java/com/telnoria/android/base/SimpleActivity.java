/*
 * Activity base whose createPresenter returns null, so BaseActivity skips presenter initialize and
 * release.
 */
package com.telnoria.android.base;

import app.ui.base.LifecyclePresenter;
import mvp.BasePresenter;

public abstract class SimpleActivity extends BaseActivity<BasePresenter> {
    @Override
    public final LifecyclePresenter createPresenter() {
        return null;
    }
}
