/*
 * Adapts a SelectShipmentActivity to the TutorialFragment type, so the adapter's listener field
 * can hold it and reach the activity.
 */
package app.shipping;

import com.telnoria.android.ui.shipping.select_ship.SelectShipmentActivity;

public final class NavigationTarget implements TutorialFragment {

    public final SelectShipmentActivity activity;

    public NavigationTarget(SelectShipmentActivity shipmentActivity) {
        this.activity = shipmentActivity;
    }
}
