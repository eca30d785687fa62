/*
 * Turns each click emitted by a throttled click stream into a home-screen action chosen by kind.
 * Kind 0 opens package search, and kind 1 shows the filter dialog wired back to the fragment. Any
 * other kind logs an add-package click and opens the code entry screen. The emitted object itself
 * is never read.
 */
package app.home;

import android.content.Intent;

import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.shipping.searchpackage.SearchPackageActivity;

import java.util.HashMap;

import analytics.AnalyticsEvents;
import app.storage.BaseSubscriber;
import app.tasks.MultiCallback;

public final class ActionObserver extends BaseSubscriber {
  public final int kind;
  public final HomeFragment fragment;
  public ActionObserver(HomeFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onNext(Object o) {
    HomeFragment target = fragment;
    switch (kind) {
      case 0 -> {
        Intent intent = new Intent(target.getContext(), SearchPackageActivity.class);
        target.startActivity(intent);
      }
      case 1 -> {
        FilterDialog filterDialog = new FilterDialog(target.getContext());
        // The kind-8 callback carries the fragment as target and this dialog as payload, and
        // FilterClickListener reads both back when confirm is pressed.
        filterDialog.filterListener =
                new MultiCallback(target, filterDialog, 8);
        filterDialog.show();
      }
      default -> {
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("source", "list");
        // The "source" parameter is always "list", whichever header view fed this observer.
        AnalyticsEvents.trackEvent("add_package_click", eventParams);
        Intent addIntent = new Intent(target.getContext(), AddCodeActivity.class);
        target.startActivity(addIntent);
      }
    }
  }
}
