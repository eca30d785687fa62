package storesearch;

import allstore.OnStoreClickListener;

import android.content.Intent;

import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;
import com.telnoria.android.ui.coupon_list.store_search.StoreSearchActivity;

import mvp.BasePresenter;

/**
 * lastQuery is the trimmed, lower-cased text of the latest search sent; a tapped result opens the
 * store's screen.
 */
public final class StoreSearchPresenter extends BasePresenter<StoreSearchView> implements OnStoreClickListener {
    public String lastQuery;

    public StoreSearchPresenter(int first, int second) {
        super(first, second);
    }

    @Override
    public final void onStoreClick(SubStoreInfo storeInfo) {
        StoreSearchActivity activity = (StoreSearchActivity) view;
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("store_info", storeInfo);
        activity.startActivity(intent);
    }
}
