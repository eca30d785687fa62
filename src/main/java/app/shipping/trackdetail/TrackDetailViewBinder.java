package app.shipping.trackdetail;

import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.view.ViewCallback;

/**
 * Keeps the activity for view callbacks; declares nothing else.
 */
public  final class TrackDetailViewBinder implements ViewCallback {

    public final TrackDetailActivity activity;

    public TrackDetailViewBinder(TrackDetailActivity activity) {
        this.activity = activity;
    }

}
