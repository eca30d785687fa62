package app.storage2;

import tutorial.TutorialFragment;

public interface DatabaseSupport {
    String getName();

    /**
     * Binds this support object to the given tutorial fragment.
     */
    void bindTo(TutorialFragment tutorialFragment);
}
