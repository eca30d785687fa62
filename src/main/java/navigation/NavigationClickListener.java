package navigation;

import android.view.View;

import com.telnoria.android.ui.scancode.QRCodeActivity;

/**
 * The scan screen's buttons: kind 0 closes the screen, kind 1 opens the photo picker.
 */
public final class NavigationClickListener implements View.OnClickListener {
    private final QRCodeActivity activity;
    private final int kind;

    public NavigationClickListener(QRCodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            activity.openPhotoPicker();
        } else {
            activity.finish();
        }
    }
}
