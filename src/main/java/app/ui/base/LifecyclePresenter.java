/*
 * Hooks called by BaseTrackFragment in onCreate, onResume, onDestroy and onDetach.
 */
package app.ui.base;

public interface LifecyclePresenter {
    void initialize();

    void resume();

    void release();
}
