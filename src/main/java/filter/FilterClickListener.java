/*
 * Handles a click either by closing the filter screen or by opening a filter dialog whose four
 * option groups are pre-selected from the presenter's current filterFlags bitmask. The bit layout
 * read here must stay in step with the masks FilterPresenter.refreshList tests. Group one starts
 * at bit 0, group two at bit 10, group three at bit 19 and group four at bit 24.
 */
package filter;

import app.home.FilterDialog;

import android.view.View;

import app.tasks.MultiCallback;

import com.telnoria.android.ui.home.filter.FilterActivity;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterActivity activity;
    /**
     * A value of 0 closes the screen, and every other value opens the dialog.
     */
    public final int type;

    public FilterClickListener(FilterActivity activity, int type) {
        this.type = type;
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {
        int i = this.type;
        FilterActivity filterActivity = this.activity;


        switch (i) {
            case 0: {
                filterActivity.finish();
                break;
            }

            default:


                // Assumes the activity's presenter is a FilterPresenter; any other type throws
                // ClassCastException here.
                FilterPresenter filterPresenter = (FilterPresenter) filterActivity.slideMenuPresenter;

                int curSelect = filterPresenter.filterFlags;

                FilterDialog dialog = new FilterDialog(filterActivity);
                dialog.filterListener = new MultiCallback(filterActivity, dialog, 9);
                dialog.show();

                //恢复上次选择的筛选状态
                int firstSize = dialog.firstGroup.options.size();
                // Option j of the first group maps to bit j. So curSelect 0x401 selects option 0
                // here, and bit 10 selects option 0 of the second group.
                for (int j = 0; j < firstSize; j++) {
                    final int state = 0x1 << j;
                    if ((curSelect & state) == state) {
                        dialog.firstGroup.select(j);
                    }
                }

                int secondSize = dialog.secondGroup.options.size();
                for (int j = 0; j < secondSize; j++) {
                    final int state = 1 << (j + 10);
                    if ((curSelect & state) == state) {
                        dialog.secondGroup.select(j);
                    }
                }

                int thirdSize = dialog.thirdGroup.options.size();
                for (int j = 0; j < thirdSize; j++) {
                    final int state = 1 << (j + 19);
                    if ((curSelect & state) == state) {
                        dialog.thirdGroup.select(j);
                    }
                }

                int fourthSize = dialog.fourthGroup.options.size();
                for (int j = 0; j < fourthSize; j++) {
                    final int state = 1 << (j + 24);
                    if ((curSelect & state) == state) {
                        dialog.fourthGroup.select(j);
                    }
                }

                dialog.selectedIndex = curSelect;

        }
    }
}
