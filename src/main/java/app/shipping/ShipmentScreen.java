/*
 * Names the view type of the shipment screen and adds nothing to LayoutProvider.
 */
package app.shipping;

import app.ui.base.LayoutProvider;

public interface ShipmentScreen extends LayoutProvider {}
