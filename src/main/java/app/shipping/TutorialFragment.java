package app.shipping;

/**
 * The listener of ShipmentAdapter's rows: NavigationTarget, whose activity opens a row's detail or follows it.
 */
public interface TutorialFragment {
}
