/*
 * Adds nothing to LayoutProvider, and callers cast instances of it to StoreActivity.
 */
package app.coupon.store;

import app.ui.base.LayoutProvider;

public interface StoreCouponView extends LayoutProvider {
}
