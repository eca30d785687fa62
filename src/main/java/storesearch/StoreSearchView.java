package storesearch;

import app.ui.base.LayoutProvider;

/**
 * View type of StoreSearchPresenter; the presenter casts it to StoreSearchActivity.
 */
public interface StoreSearchView extends LayoutProvider {
}
