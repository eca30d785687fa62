/*
 * Keeps the billing client and the loaded subscription products, and sends subscription requests
 * to the coupon backend. loadSubscriptions fetches subscription info for a type 0 ResultCallback,
 * which stores it in the login session. submitProducts sends the given items to verifySub, and a
 * VerifySubscriptionObserver that carries the restore flag handles the reply. Both requests let
 * the first emission through each 500 ms, run on the io scheduler and deliver on the main thread.
 * The three period getters scan products in list order and return the first product whose
 * subscription offer details are non-empty and whose period matches.
 */
package com.telnoria.android.manager;

import api.CouponApi;
import com.android.billingclient.api.BillingClient;
import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.model.CusProductDetails;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SubscriptionManager {

    public BillingClient billingClient;
    public int retryCount;//default 0
    /**
     * Set when a connection to billing starts, cleared when its setup finishes.
     */
    public boolean connecting;//default false
    public final HashMap cache = new HashMap<>();
    /**
     * Product list that the period getters scan; when it is empty, each getter returns null.
     */
    public final ArrayList<CusProductDetails> products = new ArrayList<>();

    public final void loadSubscriptions() {
        Retrofit retrofit = ApiClientFactory.createRetrofit(true);
        CouponApi couponApi = retrofit.create(CouponApi.class);
        couponApi.getSubInfo()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback(this, 0));
    }

    /**
     * Returns the first monthly product whose getProductDetails() has offers. Returns null
     * when the list is empty or nothing matches.
     */
    public final CusProductDetails getMonthlyProduct() {
        List<CusProductDetails> dataList = products;
        // An empty or null list is swapped for a new empty one, so the loop does not run and null
        // is returned.
        if (CollectionUtils.isEmpty(dataList)) {
            dataList = new ArrayList<>();
        }

        // The first match wins; for example, given [weekly, monthly without offers, monthly with
        // offers], the third product is returned.
        for (int i = 0; i < dataList.size(); i++) {
            CusProductDetails product = dataList.get(i);
            if (!CollectionUtils.isEmpty(product.getProductDetails().getSubscriptionOfferDetails()) && product.isMonth()) {
                return product;
            }
        }

        return null;
    }

    /**
     * Same scan as getMonthlyProduct, matching products where isWeek() is true.
     */
    public final CusProductDetails getWeeklyProduct() {
        List<CusProductDetails> dataList = products;
        if (CollectionUtils.isEmpty(dataList)) {
            dataList = new ArrayList<>();
        }

        for (int i = 0; i < dataList.size(); i++) {
            CusProductDetails product = dataList.get(i);
            if (!CollectionUtils.isEmpty(product.getProductDetails().getSubscriptionOfferDetails()) && product.isWeek()) {
                return product;
            }
        }

        return null;
    }

    /**
     * Same scan as getMonthlyProduct, matching products where isYear() is true.
     */
    public final CusProductDetails getYearlyProduct() {
        List<CusProductDetails> dataList = products;
        if (CollectionUtils.isEmpty(dataList)) {
            dataList = new ArrayList<>();
        }

        for (int i = 0; i < dataList.size(); i++) {
            CusProductDetails product = dataList.get(i);
            if (!CollectionUtils.isEmpty(product.getProductDetails().getSubscriptionOfferDetails()) && product.isYear()) {
                return product;
            }
        }

        return null;
    }

    /**
     * restore is only passed through to VerifySubscriptionObserver, which acts on the verification
     * result.
     */
    public final void submitProducts(ArrayList items, boolean restore) {
        Retrofit retrofit = ApiClientFactory.createRetrofit(true);
        CouponApi couponApi = retrofit.create(CouponApi.class);
        couponApi.verifySub(items)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifySubscriptionObserver(this, restore));
    }

}
