/*
 * Marker interface for the coupon list screen, adding nothing to LayoutProvider.
 */
package app.activitylist;

import app.ui.base.LayoutProvider;

public interface CouponListView extends LayoutProvider {
}
