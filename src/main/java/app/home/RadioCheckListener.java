package app.home;

import com.telnoria.android.view.MyCheckGroup;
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

    /**
     * Keeps the dialog's choice: each group owns a bit range of selectedIndex (from bit 0, 10, 19
     * and 24, as filter.FilterClickListener reads it back), and its checked name is in selectedNames.
     */
    @Override
    public final void onRadioCheck(MyCheckGroup group, int index) {
        int shift = position == 0 ? 0 : position == 1 ? 10 : position == 2 ? 19 : 24;
        dialog.selectedIndex &= ~(((1 << group.options.size()) - 1) << shift);
        dialog.selectedNames.removeAll(group.options);
        if (index >= 0) {
            dialog.selectedIndex |= 1 << (index + shift);
            dialog.selectedNames.add(group.options.get(index));
        }
    }
}
