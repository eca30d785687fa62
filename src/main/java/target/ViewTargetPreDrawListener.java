/*
 * Runs before each draw pass on a view. Once the view's size is usable, it passes that size to
 * every pending callback of a SizeDeterminer and then unregisters itself. It holds the determiner
 * only weakly, so this listener does not keep the determiner alive. If the determiner is gone or
 * no callbacks are waiting, the pass changes nothing.
 */
package target;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import request.ImageLoadRequest;

public final class ViewTargetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final WeakReference target;

    public ViewTargetPreDrawListener(SizeDeterminer sizeDeterminer) {
        this.target = new WeakReference(sizeDeterminer);
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        if (Log.isLoggable("ViewTarget", 2)) {
            Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }
        SizeDeterminer sizeDeterminer = (SizeDeterminer) this.target.get();
        if (sizeDeterminer != null && !sizeDeterminer.sizeCallbacks.isEmpty()) {
            View view = sizeDeterminer.view;
            int width = view.getWidth();
            int height = view.getHeight();
            // Despite their names, these two values hold the sums of the left plus right padding
            // and the top plus bottom padding.
            int paddingRight = view.getPaddingRight() + view.getPaddingLeft();
            int paddingBottom = view.getPaddingBottom() + view.getPaddingTop();
            // Each axis goes through the determiner's getDimension with the view's current size,
            // its layout-param size and the padding on that axis. The layout-param size is 0 when
            // the view has no layout params.
            int targetWidth = sizeDeterminer.getDimension(width, view.getLayoutParams() != null ? view.getLayoutParams().width : 0, paddingRight);
            int targetHeight = sizeDeterminer.getDimension(height, view.getLayoutParams() != null ? view.getLayoutParams().height : 0, paddingBottom);
            // Sizes are sent only when both values are positive or equal to Integer.MIN_VALUE. A 0
            // or another negative value leaves the callbacks waiting for a later pass.
            if ((targetWidth > 0 || targetWidth == Integer.MIN_VALUE) && (targetHeight > 0 || targetHeight == Integer.MIN_VALUE)) {
                // The loop runs over a copy, so a callback that changes the list during
                // onSizeReady does not disturb it. Each entry must be an ImageLoadRequest.
                Iterator<SizeReadyCallback> iterator = new ArrayList(sizeDeterminer.sizeCallbacks).iterator();
                while (iterator.hasNext()) {
                    ((ImageLoadRequest) iterator.next()).onSizeReady(targetWidth, targetHeight);
                }
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                // The listener is removed only from a live observer, because removing it from a
                // dead one throws. The determiner's stored listener and callbacks are cleared
                // either way.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(sizeDeterminer.preDrawListener);
                }
                sizeDeterminer.preDrawListener = null;
                sizeDeterminer.sizeCallbacks.clear();
            }
        }
        // Always returns true, so the draw pass goes ahead.
        return true;
    }
}
