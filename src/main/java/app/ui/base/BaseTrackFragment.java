/*
 * Base fragment that creates its presenter in onCreate, inflates the layout from getLayoutId, then
 * runs bindViews, initListeners and initData in that order. Resume, destroy and detach are passed
 * on to the presenter. A null presenter is allowed, and every presenter call here is skipped then.
 * The message helpers create one overlay fragment on first use and post a task to the activity's
 * UI thread.
 */
package app.ui.base;

import app.normelin.TextQueueFragment;

import app.tasks.TaskRunnable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseTrackFragment<T extends LifecyclePresenter> extends Fragment implements LayoutProvider {
    public T presenter;
    public TextQueueFragment loadingOverlay;

    public abstract LifecyclePresenter createPresenter();

    public abstract void bindViews(View view);

    public void initListeners() {
    }

    public void initData() {
    }

    public abstract String getTitle();

    public abstract int getTitleRes();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked because of erasure, so a presenter that does not match T is not
        // caught at this point.
        presenter = (T) createPresenter();
        if (presenter != null) {
            this.presenter.initialize();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(this.getLayoutId(), container, false);
        // Views are bound before listeners and data are set up, so both steps can use the bound
        // fields.
        this.bindViews(view);
        this.initListeners();
        this.initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    public final void showMessageRes(int resId) {
        // Nothing is shown when the fragment has no activity or that activity is already
        // destroyed.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (loadingOverlay == null) {
            loadingOverlay = new TextQueueFragment();
        }
        // The fragment, the resource id and code 2 go to a task that runs on the activity's UI
        // thread.
        getActivity().runOnUiThread(new TaskRunnable(this, resId, 2));
    }

    public final void showMessage(String msg) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (loadingOverlay == null) {
            loadingOverlay = new TextQueueFragment();
        }
        // Same path as showMessageRes, but the text itself is passed, with code 22.
        getActivity().runOnUiThread(new TaskRunnable(this, msg, 22));
    }
}
