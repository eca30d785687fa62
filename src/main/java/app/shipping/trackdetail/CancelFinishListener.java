package app.shipping.trackdetail;

import android.content.DialogInterface;

import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

/**
 * Closes the detail screen when its dialog is cancelled.
 */
public final class CancelFinishListener implements DialogInterface.OnCancelListener {
    public final TrackDetailActivity activity;

    public CancelFinishListener(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
