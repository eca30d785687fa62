/*
 * Base screen that sets up locale, layout, launch extras and a presenter in onCreate, and tears
 * them down in onDestroy. onCreate applies the stored locale to both the application and the
 * activity before setContentView. It then reads the "target" and "source" extras, builds the
 * presenter through createPresenter2, registers the class's simple name with
 * WorkManagerHolder.executor, and initializes the presenter. The startActivity overrides pass
 * target and source on to the next screen, and the dialog helpers post a TaskRunnable to the UI
 * thread.
 */
package com.telnoria.android.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.normelin.TextQueueFragment;
import app.ui.base.LayoutProvider;
import app.ui.base.LifecyclePresenter;
import app.tasks.TaskRunnable;

import com.telnoria.android.manager.LanguageStore;
import com.telnoria.android.manager.LanguageStoreHolder;
import com.telnoria.android.manager.WorkManagerHolder;
import util.LocaleUtils;

public abstract class BaseActivity<T extends LifecyclePresenter> extends AppCompatActivity implements LayoutProvider {

    /**
     * Set by createPresenter2, which casts the result of createPresenter; it stays null when a
     * subclass returns null.
     */
    public T presenter;
    public int targetId;
    public String sourceTag;
    public TextQueueFragment loadingFragment;
    public Handler handler;

    public abstract LifecyclePresenter createPresenter();

    public void createPresenter2() {
        presenter = (T) createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        LanguageStore languageStore = LanguageStoreHolder.store;
        LocaleUtils.apply(getApplication(), languageStore.getCurrentLocale());
        LocaleUtils.apply(this, languageStore.getCurrentLocale());
        setContentView(getLayoutId());
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as 0, which startActivity treats as no target to forward.
            targetId = intent.getIntExtra("target", 0);
            sourceTag = intent.getStringExtra("source");
        }
        // Runs after targetId and sourceTag are read, so the presenter can already see them.
        createPresenter2();
        // register this activity by its simple class name while it is alive
        WorkManagerHolder.executor.put(getClass().getSimpleName(), 1);
        // Skipped when createPresenter returned null, as SimpleActivity does.
        if (presenter != null) {
            presenter.initialize();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WorkManagerHolder.executor.remove(getClass().getSimpleName());
        if (presenter != null) {
            presenter.release();
        }
        if (handler != null) {
            // A null token removes every pending callback and message, so no posted work runs
            // after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void startActivity(Intent intent) {
        // Forwards only when the intent has no non-zero target. For example, if this screen was
        // opened with target 5 and source "push", a new intent without a target leaves with 5 and
        // "push", while one already carrying 7 is left untouched.
        if (intent != null && intent.getIntExtra("target", 0) == 0) {
            intent.putExtra("target", targetId);
            intent.putExtra("source", sourceTag);
        }
        super.startActivity(intent);
    }

    @Override
    public final void startActivity(Intent intent, Bundle options) {
        if (intent != null && intent.getIntExtra("target", 0) == 0) {
            intent.putExtra("target", targetId);
            intent.putExtra("source", sourceTag);
        }
        super.startActivity(intent, options);
    }

    /**
     * Goes straight to the superclass, so no target or source is added.
     */
    public final void startActivityDirect(Intent intent) {
        super.startActivity(intent, null);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void showStatusDialog(int statusResId) {
        // A visible fragment is kept; otherwise a new one replaces it before the runnable is
        // posted.
        if (loadingFragment == null || !loadingFragment.isVisible()) {
            loadingFragment = new TextQueueFragment();
        }

        runOnUiThread(new TaskRunnable(this, statusResId, 1));
    }

    public final void showMessageDialog(final String message) {
        if (loadingFragment == null || !loadingFragment.isVisible()) {
            loadingFragment = new TextQueueFragment();
        }

        runOnUiThread(new TaskRunnable(BaseActivity.this, message, 21));
    }
}
