package history;

import app.ui.base.TrackListView;

/**
 * The history screen, as its presenter sees it.
 */
public interface HistoryView extends TrackListView {
}
