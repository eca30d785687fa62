package app.home;

import com.telnoria.android.view.OnRadioCheckListener;

/**
 * Bound to one check group of FilterDialog. Positions 0 to 3 match the first to fourth groups.
 */
public final class RadioCheckListener implements OnRadioCheckListener {
    public final int position;
    public final FilterDialog dialog;

    public RadioCheckListener(FilterDialog dialog, int position) {
        this.position = position;
        this.dialog = dialog;
    }
}
