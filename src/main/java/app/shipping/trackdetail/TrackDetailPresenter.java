package app.shipping.trackdetail;

/**
 * The listener of SearchResultAdapter's product cards; ClickDispatcher's kind 11 opens the tapped product through it.
 */
public interface TrackDetailPresenter {
}
