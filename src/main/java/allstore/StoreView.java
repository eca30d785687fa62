package allstore;

import app.ui.base.LayoutProvider;

/**
 * View type of StorePresenter; the presenter casts it to AllStoreActivity.
 */
public interface StoreView extends LayoutProvider {
}
