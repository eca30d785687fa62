/*
 * Base fragment with no presenter, so BaseTrackFragment skips all of its presenter calls.
 */
package app.ui.base;

import mvp.BasePresenter;

public abstract class PresenterlessFragment extends BaseTrackFragment<BasePresenter> {
    @Override
    public final LifecyclePresenter createPresenter() {
        return null;
    }
}
