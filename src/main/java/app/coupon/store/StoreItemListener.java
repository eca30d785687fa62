package app.coupon.store;

/**
 * Set on the store screen's coupon adapters to make their rows tappable; DispatchClickListener
 * kinds 2 and 3 take the StoreLoadMoreListener behind it and open the tapped coupon.
 */
public interface StoreItemListener {
}
