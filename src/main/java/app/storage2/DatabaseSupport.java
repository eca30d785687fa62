/*
 * Interface exposing a name and a way to bind to a GuideFragment.
 */
package app.storage2;

import app.tutorial.ui.GuideFragment;

public interface DatabaseSupport {
    String getName();

    void bindTo(GuideFragment tutorialFragment);
}
