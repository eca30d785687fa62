package history;

import app.ui.base.TrackListPresenter;

/**
 * Presenter of the history screen (old delivered shipments); HistoryActivity sets its view.
 */
public final class HistoryPresenter extends TrackListPresenter {
}
