package mvp;

import app.ui.base.LifecyclePresenter;

/**
 * Base of the screen presenters. view is the screen the presenter works for; the screen sets it
 * when it binds its views. BaseActivity and BaseTrackFragment call initialize, resume and release;
 * they do nothing here, and a presenter overrides those it needs.
 */
public abstract class BasePresenter<V> implements LifecyclePresenter {
    public V view;

    /**
     * Every screen passes (6, 0); neither value changes what the presenter does.
     */
    public BasePresenter(int first, int second) {
    }

    @Override
    public void initialize() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
    }
}
