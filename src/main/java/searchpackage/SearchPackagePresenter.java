package searchpackage;

import app.ui.base.TrackListPresenter;

/**
 * Presenter of the shipment search; SearchPackageActivity sets its view, and ResultCallback matches
 * the typed text against the stored shipments.
 */
public final class SearchPackagePresenter extends TrackListPresenter {
}
