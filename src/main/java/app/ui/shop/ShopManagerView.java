/*
 * Empty view contract for ShopManagerPresenter, whose implementations it casts to
 * ShopManagerActivity.
 */
package app.ui.shop;

import app.ui.base.LayoutProvider;

public interface ShopManagerView extends LayoutProvider {
}
