/*
 * Wraps a Play Billing ProductDetails together with its ProductConfig, so one object answers both
 * store pricing and config flags. IsEnable checks that the two agree and asks getAllPricePhase
 * whether the first offer has pricing phases. The simple getters delegate straight to the config.
 * setProductDetails can swap the store data while the config stays fixed.
 */
package com.telnoria.android.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CusProductDetails {
    /**
     * Not final, so setProductDetails may replace it; the constructor asks for non-null, yet
     * IsEnable still checks for null.
     */
    private ProductDetails mProductDetails;
    private final SubProductConfig.ProductConfig mProductConfig;

    public CusProductDetails(@NonNull ProductDetails productDetails, @NonNull SubProductConfig.ProductConfig productConfig) {
        this.mProductDetails = productDetails;
        this.mProductConfig = productConfig;
    }

    public boolean IsEnable() {
        if (mProductDetails == null) {
            return false;
        }

        // Both ids must be non-empty before they are compared; a match ignores case, so
        // "Sub_Month" and "sub_month" agree.
        if (TextUtils.isEmpty(mProductConfig.getProductId()) || TextUtils.isEmpty(mProductDetails.getProductId())) {
            return false;
        }

        boolean skuIdOk = mProductDetails.getProductId().equalsIgnoreCase(mProductConfig.getProductId());

        if (!skuIdOk) {
            return false;
        }

        // A config status of 0 disables the product whatever the store data says.
        if (mProductConfig.getStatus() == 0) {
            return false;
        }

        // A null and an empty phase list both count as not enabled.
        List<ProductDetails.PricingPhase> priceList = getAllPricePhase();

        return !CollectionUtils.isEmpty(priceList);
    }

    @Nullable
    public List<ProductDetails.PricingPhase> getAllPricePhase() {

        // Only the first subscription offer is read and any further offers are ignored; a null or
        // empty offer list returns null.
        List<ProductDetails.SubscriptionOfferDetails> recurr = getProductDetails().getSubscriptionOfferDetails();

        if (CollectionUtils.isEmpty(recurr)) {
            return null;
        }

        ProductDetails.SubscriptionOfferDetails first = recurr.get(0);

        if (first == null) {
            return null;
        }

        List<ProductDetails.PricingPhase> price_list = first.getPricingPhases().getPricingPhaseList();

        if (CollectionUtils.isEmpty(price_list)) {
            return null;
        }

        // The phases are copied into a new list with null entries dropped, so callers can change
        // the result without touching the ProductDetails lists.
        List<ProductDetails.PricingPhase> price = new ArrayList<>();

        for (int j = 0; j < price_list.size(); j++) {
            ProductDetails.PricingPhase p = price_list.get(j);

            if (p != null) {
                price.add(p);
            }
        }

        return price;
    }

    // Returns the last phase of the first offer.
    @Nullable
    public ProductDetails.PricingPhase getFirstPricePhase() {
        List<ProductDetails.SubscriptionOfferDetails> recurr = getProductDetails().getSubscriptionOfferDetails();

        if (CollectionUtils.isEmpty(recurr)) {
            return null;
        }

        ProductDetails.SubscriptionOfferDetails first = recurr.get(0);

        if (first == null) {
            return null;
        }

        List<ProductDetails.PricingPhase> price_list = first.getPricingPhases().getPricingPhaseList();

        if (CollectionUtils.isEmpty(price_list)) {
            return null;
        }

        // With phases at indices 0 to 2 this returns index 2; an empty phase list has already
        // returned null above.
        return price_list.get(price_list.size() - 1);
    }

    @NonNull
    public ProductDetails getProductDetails() {
        return mProductDetails;
    }

    public void setProductDetails(@NonNull ProductDetails mProductDetails) {
        this.mProductDetails = mProductDetails;
    }

    /**
     * These getters read only the config and never the store data, so they answer even when
     * IsEnable is false.
     */
    public int getFreeDays() {
        return mProductConfig.getFreeDays();
    }

    public int getType() {
        return mProductConfig.getType();
    }

    public boolean isFreeTrail() {
        return mProductConfig.isFreeTrail();
    }

    public boolean isMonth() {
        return mProductConfig.isMonth();
    }

    public boolean isWeek() {
        return mProductConfig.isWeek();
    }

    public boolean isYear() {
        return mProductConfig.isYear();
    }
}
