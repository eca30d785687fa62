package couponlist;

import app.ui.base.LayoutProvider;

/**
 * View type of ActivityCouponListPresenter; the presenter casts it to ActivityCouponListActivity.
 */
public interface ActivityCouponListView extends LayoutProvider {
}
