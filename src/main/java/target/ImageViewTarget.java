/*
 * Binds a view target to an ImageView and keeps an extra integer, viewType, set once at
 * construction.
 */
package target;

import android.widget.ImageView;

public final class ImageViewTarget extends ViewTarget {
    public final int viewType;

    public ImageViewTarget(ImageView imageView, int viewType) {
        super(imageView);
        this.viewType = viewType;
    }
}
