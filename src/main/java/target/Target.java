/*
 * The contract between an image load request and whatever shows its result. The target reports its
 * size through a SizeReadyCallback, receives start, failure, clear and ready events, and holds the
 * request currently bound to it.
 */
package target;

import android.graphics.drawable.Drawable;

import lifecycle.LifecycleListener;
import request.LoadRequest;

public interface Target extends LifecycleListener {
    void getSize(SizeReadyCallback sizeReadyCallback);

    LoadRequest getRequest();

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(Object resource);

    void removeSizeCallback(SizeReadyCallback sizeReadyCallback);

    void setRequest(LoadRequest request);
}
