/*
 * Builds a filter dialog with four option groups: date, amount or brand; eight package statuses;
 * ascending order; and recently added or updated. Each group reports checks to a
 * RadioCheckListener keyed by its position. That listener packs the choice into selectedIndex and
 * keeps the checked labels in selectedNames. Cancel and confirm go to FilterClickListener. The
 * opener sets filterListener, as ActionObserver does; without it, confirm does nothing.
 */
package app.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.view.MyCheckGroup;
import app.tasks.MultiCallback;

import java.util.ArrayList;

public final class FilterDialog extends Dialog {
  public MyCheckGroup firstGroup;
  public MyCheckGroup secondGroup;
  public MyCheckGroup thirdGroup;
  public MyCheckGroup fourthGroup;
  public TextView cancelView;
  public TextView confirmView;
  /**
   * Set from outside before show(); FilterClickListener casts it back to read its kind, target and
   * payload.
   */
  public MultiCallback filterListener;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_common_filter);
    firstGroup = findViewById(R.id.first);
    secondGroup = findViewById(R.id.second);
    thirdGroup = findViewById(R.id.third);
    fourthGroup = findViewById(R.id.fourth);
    cancelView = findViewById(R.id.cancel);
    confirmView = findViewById(R.id.confirm);
    // Created here, not in the constructor, so selectedNames stays null until the dialog is first
    // shown and onCreate runs.
    selectedNames = new ArrayList<>();
    ArrayList<String> ways = new ArrayList<>();
    ways.add(TheApplication.instance.getString(R.string.filterDate));
    ways.add(TheApplication.instance.getString(R.string.filterAmount));
    ways.add(TheApplication.instance.getString(R.string.filterBrand));
    firstGroup.setOptions(ways);
    // The position argument picks the group's bit range in selectedIndex: status uses position 1,
    // which starts at bit 10, so checking its third option sets bit 12.
    firstGroup.setRadiaCheckListen(new RadioCheckListener(this, 0));
    ways = new ArrayList<>();
    ways.add(TheApplication.instance.getString(R.string.filterOrdered));
    ways.add(TheApplication.instance.getString(R.string.filterProcessing));
    ways.add(TheApplication.instance.getString(R.string.filterShipped));
    ways.add(TheApplication.instance.getString(R.string.filterArriving));
    ways.add(TheApplication.instance.getString(R.string.filterHub));
    ways.add(TheApplication.instance.getString(R.string.filterDone));
    ways.add(TheApplication.instance.getString(R.string.filterException));
    ways.add(TheApplication.instance.getString(R.string.filterNoInfo));
    secondGroup.setOptions(ways);
    secondGroup.setRadiaCheckListen(new RadioCheckListener(this, 1));
    ways = new ArrayList<>();
    ways.add(TheApplication.instance.getString(R.string.filterAscend));
    thirdGroup.setOptions(ways);
    thirdGroup.setRadiaCheckListen(new RadioCheckListener(this, 2));
    ways = new ArrayList<>();
    ways.add(TheApplication.instance.getString(R.string.filterRecentlyAdded));
    ways.add(TheApplication.instance.getString(R.string.filterRecentlyUpdated));
    fourthGroup.setOptions(ways);
    fourthGroup.setRadiaCheckListen(new RadioCheckListener(this, 3));
    // Type 0 only dismisses; type 1 applies the selection.
    cancelView.setOnClickListener(new FilterClickListener(this, 0));
    confirmView.setOnClickListener(new FilterClickListener(this, 1));

    // A transparent window background leaves only the layout's own drawing visible.
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
  }

  public FilterDialog(Context context) {
    super(context);
  }
  /**
   * One bit per checked option across all four groups; 0 means nothing is checked.
   */
  public int selectedIndex;
  public ArrayList<String> selectedNames;
}
