// Stand-in for Google Play Billing (com.android.billingclient:billing): a store product, read from the JSON the store answers with (productId,
// type, subscriptionOfferDetails[offerIdToken, pricingPhases[formattedPrice]]).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final JSONObject json;
    private final List<SubscriptionOfferDetails> offers = new ArrayList<>();

    public ProductDetails(String jsonString) throws JSONException {
        json = new JSONObject(jsonString);
        JSONArray array = json.optJSONArray("subscriptionOfferDetails");
        for (int i = 0; array != null && i < array.length(); i++) {
            offers.add(new SubscriptionOfferDetails(array.getJSONObject(i)));
        }
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getProductType() {
        return json.optString("type");
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers.isEmpty() ? null : offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            offerToken = json.optString("offerIdToken");
            pricingPhases = new PricingPhases(json.optJSONArray("pricingPhases"));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list = new ArrayList<>();

        PricingPhases(JSONArray array) throws JSONException {
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(new PricingPhase(array.getJSONObject(i)));
            }
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(JSONObject json) {
            formattedPrice = json.optString("formattedPrice");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
