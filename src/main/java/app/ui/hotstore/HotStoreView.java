/*
 * Marker type that adds nothing to LayoutProvider.
 */
package app.ui.hotstore;

import app.ui.base.LayoutProvider;

public interface HotStoreView extends LayoutProvider {
}
