/*
 * Handles the two buttons of FilterDialog: type 0 closes the dialog, and any other type applies
 * the packed selection and checked names. The dialog's MultiCallback decides where the choice
 * goes. From the home fragment, a new filter screen opens with both values as extras. From the
 * filter screen, they go into its presenter and the list refreshes in place. In both paths an
 * empty selection shows a message and leaves the dialog open.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telnoria.android.ui.home.filter.FilterActivity;

import java.util.ArrayList;

import app.tasks.MultiCallback;
import filter.FilterPresenter;

public final class FilterClickListener implements View.OnClickListener {
    public final int type;
    public final FilterDialog dialog;

    public FilterClickListener(FilterDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0 -> dialog.dismiss();
            default -> {
                // With no listener attached, confirm does nothing and the dialog stays open.
                if (dialog.filterListener != null) {
                    int checkValue = dialog.selectedIndex;
                    ArrayList<String> selectedNameArray = dialog.selectedNames;
                    MultiCallback callback = (MultiCallback) dialog.filterListener;
                    // kind 8 comes from the home screen, anything else from FilterActivity
                    switch (callback.kind) {
                        case 8 -> {
                            HomeFragment fragment = (HomeFragment) callback.target;
                            Dialog filterDialog = (FilterDialog) callback.payload;
                            // selectedIndex is 0 only when no option in any group is checked,
                            // since each check sets one bit.
                            if (checkValue == 0) {
                                fragment.showMessageRes(2131755145);
                            } else {
                                Intent intent = new Intent(fragment.getContext(), FilterActivity.class);
                                // The packed value and names go as extras under fixed keys; the
                                // names become a CharSequence array of the same size, e.g. two
                                // checked options give two elements.
                                intent.putExtra("filter_value_key", checkValue);
                                intent.putExtra("filter_name_key",
                                        (CharSequence[]) selectedNameArray.toArray(new CharSequence[selectedNameArray.size()]));
                                fragment.startActivity(intent);
                                // Dismissed only after the screen is started; the zero case keeps
                                // the dialog up.
                                filterDialog.dismiss();
                            }
                        }
                        default -> {
                            FilterActivity activity = (FilterActivity) callback.target;
                            Dialog filterDialog = (FilterDialog) callback.payload;
                            if (checkValue == 0) {
                                activity.showMessageDialog("can't be null");
                            } else {
                                FilterPresenter filterPresenter = (FilterPresenter) activity.presenter;
                                // Overwrites the presenter's flags and replaces its name list in
                                // place, then reloads so the list follows the new filter.
                                filterPresenter.filterFlags = checkValue;
                                ArrayList filterNames = filterPresenter.selectedNames;
                                filterNames.clear();
                                filterNames.addAll(selectedNameArray);
                                filterPresenter.refreshList();
                                filterDialog.dismiss();
                            }
                        }
                    }
                }
            }
        }
    }
}
