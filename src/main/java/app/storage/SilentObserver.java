package app.storage;

import io.reactivex.observers.DisposableObserver;

public abstract class SilentObserver extends DisposableObserver {
    @Override
    public final void onComplete() {
    }

    /**
     * Errors are swallowed, and since the method is final, subclasses can never see them.
     */
    @Override
    public final void onError(Throwable e) {
    }
}
