package app.goods.list;

import android.view.View;

import com.telnoria.android.ui.goods.goods_list.GoodsListActivity;

/**
 * Click listener for the back button and the platform tabs of the goods list.
 */
public final class TabClickListener implements View.OnClickListener {

    public final GoodsListActivity activity;
    public final int         tabIndex;

    /**
     * Captures the goods list activity for the click handlers.
     *
     * @param activity owner activity whose UI and presenter should be updated
     * @param i 0 closes the activity, 1 to 3 select a platform
     */
    public TabClickListener(GoodsListActivity activity, int i) {
        this.tabIndex = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 closes the screen, 1 selects mixed, 2 selects amazon. Any other value, including
        // out-of-range ones, selects ebay.
        switch (this.tabIndex) {
                case 0:
                GoodsListActivity activity = this.activity;
                activity.finish();
                return;
                case 1:
                GoodsListActivity activity2 = this.activity;
                ((GoodsListPresenter) activity2.presenter).selectPlatform("mixed");
                return;
                case 2:
                GoodsListActivity activity3 = this.activity;
                ((GoodsListPresenter) activity3.presenter).selectPlatform("amazon");
                return;
                default:
                GoodsListActivity activity4 = this.activity;
                ((GoodsListPresenter) activity4.presenter).selectPlatform("ebay");
        }
    }
}
