/*
 * Marker interface that adds nothing beyond what LayoutProvider declares.
 */
package app.coupon.detail;

import app.ui.base.LayoutProvider;

public interface CouponDetailCallback extends LayoutProvider {
}
