/*
 * One listener class serves three controls of the hot store screen, chosen by the action code
 * given at construction. Action 0 closes the activity, 1 opens the all-store list, and any other
 * value opens store search.
 */
package app.ui.hotstore;

import android.content.Intent;
import android.view.View;

import com.telnoria.android.ui.coupon_list.all_store.AllStoreActivity;
import com.telnoria.android.ui.coupon_list.hot_store.HotStoreActivity;
import com.telnoria.android.ui.coupon_list.store_search.StoreSearchActivity;

public final class HotStoreNavClickListener implements View.OnClickListener {
  public final HotStoreActivity activity;
  public final int action;

  public HotStoreNavClickListener(HotStoreActivity activity, int action) {
          this.action = action;
          this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0: {
        activity.finish();
        break;
      }
      case 1: {
        activity.startActivity(new Intent(activity, AllStoreActivity.class));
        break;
      }
      default: {
        activity.startActivity(new Intent(activity, StoreSearchActivity.class));
        break;
      }
    }
  }
}
