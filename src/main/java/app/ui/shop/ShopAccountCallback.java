package app.ui.shop;

/**
 * What a ShopAccountView reports to: the shop manager screen (its import and unbind paths cast to it).
 */
public interface ShopAccountCallback {
}
