/*
 * A target of fixed size that needs no layout. getSize answers at once by calling onSizeReady with
 * the stored width and height, and the callback must be an ImageLoadRequest. It keeps the request
 * given to setRequest. It ignores load-start, load-failure, lifecycle and size-removal events, and
 * leaves onLoadCleared and onResourceReady to subclasses.
 */
package target;

import android.graphics.drawable.Drawable;

import request.ImageLoadRequest;
import request.LoadRequest;
import util.SizeUtils;

public abstract class SizedTarget implements Target {
    public final int height;
    public LoadRequest request;
    public final int width;

    public SizedTarget() {
        // Both dimensions are fixed at Integer.MIN_VALUE, which is not greater than 0, so the
        // check passes only if SizeUtils accepts it as the original-size value named in the
        // message. The check runs before either field is set.
        if (!SizeUtils.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
        }
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override // target.Target
    public final LoadRequest getRequest() {
        return this.request;
    }

    @Override // target.Target
    public final void getSize(SizeReadyCallback sizeReadyCallback) {
        ((ImageLoadRequest) sizeReadyCallback).onSizeReady(this.width, this.height);
    }

    @Override // target.Target
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override // target.Target
    public final void onLoadStarted(Drawable drawable) {
    }

    @Override // target.Target, lifecycle.LifecycleListener
    public final void onDestroy() {
    }

    @Override // target.Target, lifecycle.LifecycleListener
    public final void onStart() {
    }

    @Override // target.Target, lifecycle.LifecycleListener
    public final void onStop() {
    }

    @Override // target.Target
    public final void removeSizeCallback(SizeReadyCallback sizeReadyCallback) {
    }

    @Override // target.Target
    public final void setRequest(LoadRequest request) {
        this.request = request;
    }
}
