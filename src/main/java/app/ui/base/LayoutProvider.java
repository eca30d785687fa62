/*
 * Supplies the layout resource id that BaseTrackFragment inflates in onCreateView.
 */
package app.ui.base;

public interface LayoutProvider {
    int getLayoutId();
}
