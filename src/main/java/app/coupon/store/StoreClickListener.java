/*
 * Handles taps on a store screen and picks the action from the kind given at construction: 0
 * closes the activity, 1 opens the store's web address in a viewer, and any other value toggles
 * the user's subscription to the store. The toggle shows the loading overlay, sends the new status
 * to the store API on an IO thread, and hands the reply to a StoreWriteObserver on the main thread
 * together with the loader.
 */
package app.coupon.store;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import api.ShopApi;

import app.storage.FlatMapFunction;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.StoreWriteObserver;
import com.telnoria.android.model.PublicStoreInfo;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class StoreClickListener implements View.OnClickListener {

    public final int kind;
    public final StoreActivity activity;

    public StoreClickListener(StoreActivity storeActivity, int kind) {
        this.kind = kind;
        this.activity = storeActivity;
    }

    @Override
    public final void onClick(View view) {
        StoreActivity storeActivity = this.activity;
        switch (this.kind) {
            case 0:
                storeActivity.finish();
                return;
            case 1:
                PublicStoreInfo publicStoreInfo = storeActivity.storeInfo;
                // A null or empty web address makes the tap do nothing.
                if (!TextUtils.isEmpty(publicStoreInfo.web)) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(publicStoreInfo.web));
                        storeActivity.startActivity(intent);
                        return;
                    } catch (Exception exception) {
                        exception.getMessage();
                        return;
                    }
                }
                return;
            default:
                StoreCouponLoader storeCouponLoader = (StoreCouponLoader) storeActivity.presenter;
                // Toggle the subscription: subscribe when currently unsubscribed.
                int newStatus = storeActivity.storeInfo.subStatus == 0 ? 1 : 0;
                // The loader's view must be the StoreActivity itself, because it is cast to one to
                // reach the overlay.
                StoreCouponView storeCouponView = (StoreCouponView) storeCouponLoader.view;
                ((StoreActivity) storeCouponView).loadingOverlay.setVisibility(View.VISIBLE);

                // The store id comes from the loader's storeInfo, while the status came from the
                // activity's storeInfo. A subStatus of 0 sends 1, and any other value, such as 1
                // or 2, sends 0.
                ApiClientFactory.createRetrofit(true).create(ShopApi.class).subscribeStore(storeCouponLoader.storeInfo.storeId, newStatus)
                        .throttleFirst((long) 500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retryWhen(new FlatMapFunction())
                        .subscribe(new StoreWriteObserver(newStatus, 1, storeCouponLoader));
                return;
        }
    }
}
