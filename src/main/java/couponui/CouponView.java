package couponui;

import app.ui.base.LayoutProvider;

/**
 * View type of EmailCouponPresenter; the presenter casts it to EmailCouponActivity.
 */
public interface CouponView extends LayoutProvider {
}
