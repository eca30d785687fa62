package app.activitylist;

/**
 * Set on ActivityListAdapter to make its banners tappable; ClickDispatcher kind 0 takes the
 * CouponListClickListener behind it and opens the tapped activity's coupons.
 */
public interface ActivityListener {
}
