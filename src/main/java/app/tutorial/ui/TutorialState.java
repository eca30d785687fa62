package app.tutorial.ui;

import mvp.BasePresenter;

/**
 * Holds the tutorial view and the source tag. source stays null until it is assigned.
 */
public final class TutorialState extends BasePresenter {
    public TutorialState(int viewId, int nextPage) {
        super(viewId, nextPage);
    }

    // Source tag reported with the sync analytics events
    public String source;
}
