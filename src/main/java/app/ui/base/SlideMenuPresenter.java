package app.ui.base;

/**
 * The presenter of a screen with a swipe menu on its track list (BaseSlideMenuActivity).
 */
public interface SlideMenuPresenter extends LifecyclePresenter {
}
