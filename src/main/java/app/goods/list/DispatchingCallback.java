package app.goods.list;

/**
 * Set on GoodsAdapter to make its cards tappable; ClickDispatcher kind 2 takes the
 * GoodsListCallback behind it and opens the tapped product.
 */
public interface DispatchingCallback {
}
