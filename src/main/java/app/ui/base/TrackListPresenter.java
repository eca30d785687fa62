/*
 * Presenter base that holds the TrackListView driven by the swipe actions and their callbacks.
 */
package app.ui.base;

import mvp.BasePresenter;

public abstract class TrackListPresenter extends BasePresenter implements SlideMenuPresenter {
    public TrackListView view;

    public TrackListPresenter() {
        super(6, 0);
    }
}
