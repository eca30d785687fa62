/*
 * Marker type for the filter screen's view, adding nothing to TrackListView.
 */
package filter;

import app.ui.base.TrackListView;

public interface FilterView extends TrackListView {
}
