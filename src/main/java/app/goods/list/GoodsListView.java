/*
 * Goods list view type; GoodsObserver casts the presenter's view through it.
 */
package app.goods.list;

import app.ui.base.LayoutProvider;

public interface GoodsListView extends LayoutProvider {
}
