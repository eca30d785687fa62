package C2;

import I1.LayoutProvider;

import K1.AnalyticsEvents;

import R3.y_2;

import W0.e_2;
import W0.i_2;
import W0.j_2;
import W0.m_2;
import W0.n_2;
import W0.p_2;
import W0.r_2;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzak;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzx;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.BillingResponseHandler;
import com.telnoria.android.manager.SubscriptionManager;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.CusProductDetails;
import com.telnoria.android.ui.sub.SubActivity;

import j4.ParamMapHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.exec.ToastUtil;

import E0.Preconditions2;

/**
 * One listener type serves every control on SubActivity, and action picks the behavior. Every
 * branch except 0 casts the presenter to AdLoadCallback2, so another presenter type fails with
 * ClassCastException.
 */
public final class SubClickListener implements View.OnClickListener {
    public final int action;
    public final SubActivity activity;

    public SubClickListener(SubActivity subActivity, int action) {
        this.action = action;
        this.activity = subActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        SubActivity subActivity = this.activity;
        // 0 closes, 1 launches the purchase, 2-4 select a plan, anything else restores purchases
        switch (action) {
            case 0: {
                int zeroValue = SubActivity.ZERO_VALUE;
                subActivity.finish();
                return;
            }
            case 1: {
                int zeroValue = SubActivity.ZERO_VALUE;
                AdLoadCallback2 adLoadCallback2 = (AdLoadCallback2) subActivity.presenter;
                ((SubActivity) ((LayoutProvider) adLoadCallback2.activity)).loadingLayout.setVisibility(0);
                if (adLoadCallback2.selectedDetails != null) {
                    List list = adLoadCallback2.selectedDetails.getProductDetails().h;
                    // Only the first offer of the product is used. A null or empty offer list
                    // counts as no offer.
                    i_2 offerDetail = CollectionUtils.isEmpty(list) ? null : (i_2) list.get(0);
                    if (offerDetail != null) {
                        // The tap is logged before any billing check runs, so the event is
                        // recorded even when a check below refuses the purchase.
                        AnalyticsEvents.logCustomSubscription(adLoadCallback2.sourceTag, adLoadCallback2.selectedDetails.getProductDetails().c, 0, "", "continue", "");
                        SubscriptionManager subscriptionManager = adLoadCallback2.subscriptionManager;
                        j_2 productDetails = adLoadCallback2.selectedDetails.getProductDetails();
                        subscriptionManager.getClass();
                        ArrayList paramsList = new ArrayList<>();
                        e4.j_2 paramsBuilder = new e4.j_2(25, null);
                        paramsBuilder.b = productDetails;
                        if (productDetails.a() != null) {
                            productDetails.a().getClass();
                            paramsBuilder.c = productDetails.a().a;
                        }
                        // The chosen offer's token always replaces the value set just above. Both
                        // the details and this token are required before the params object is
                        // built.
                        paramsBuilder.c = offerDetail.a;
                        zzx.zzc((j_2) paramsBuilder.b, "ProductDetails is required for constructing ProductDetailsParams.");
                        zzx.zzc((String) paramsBuilder.c, "offerToken is required for constructing ProductDetailsParams.");
                        paramsList.add(new W0.b_2(paramsBuilder));
                        // Validation runs on a copy, which here always holds exactly the one entry
                        // added above. An empty list would be rejected.
                        ArrayList arrayList = new ArrayList<>(paramsList);
                        String accountId = LoginSessionHolder.session.getUserId();
                        W0.a billingClient = subscriptionManager.billing;
                        boolean hasProducts = !arrayList.isEmpty();
                        if (!hasProducts) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        W0.b_2 productParams = (W0.b_2) arrayList.get(0);
                        for (int index = 0; index < arrayList.size(); index++) {
                            W0.b_2 productParams2 = (W0.b_2) arrayList.get(index);
                            if (productParams2 == null) {
                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                            }
                            // Every entry after the first must share the first entry's product
                            // type, unless its own type is "play_pass_subs".
                            if (index != 0 && !productParams2.a.d.equals(productParams.a.d) && !productParams2.a.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                        String packageName = productParams.a.b.optString("packageName");
                        for (W0.b_2 productParams3 : (ArrayList<W0.b_2>) arrayList) {
                            // Package names must match unless the first entry or this entry is
                            // "play_pass_subs". optString returns "" for a missing key, so two
                            // entries without packageName count as matching.
                            if (!productParams.a.d.equals("play_pass_subs") && !productParams3.a.d.equals("play_pass_subs") && !packageName.equals(productParams3.a.b.optString("packageName"))) {
                                throw new IllegalArgumentException("All products must have the same package name.");
                            }
                        }
                        W0.c_2 billingFlowParams = new W0.c_2();
                        // b is true only when the first product carries a non-empty packageName.
                        // It also counts as an extra param in the support check below.
                        billingFlowParams.b = hasProducts && !((W0.b_2) arrayList.get(0)).a.b.optString("packageName").isEmpty();
                        billingFlowParams.e = accountId;
                        billingFlowParams.f = null;
                        int hasOldSkuInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                        if (hasOldSkuInfo != 0 && hasExternalTransactionId) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        e.j_2 updateParams = new e.j_2();
                        updateParams.c = null;
                        updateParams.a = 0;
                        updateParams.b = 0;
                        updateParams.d = null;
                        billingFlowParams.g = updateParams;
                        billingFlowParams.d = new ArrayList<>();
                        billingFlowParams.c = false;
                        billingFlowParams.h = zzaf.zzj(arrayList);
                        // From here each refusal follows the same pattern: it records an event
                        // through f.D, reports the result through c, and returns without opening
                        // the purchase screen. The checks run in this order: no listener, a()
                        // false, subscriptions unsupported, extra params, multi-item,
                        // ProductDetails, offer tokens.
                        if (billingClient.d == null || ((r_2) billingClient.d.c).a == null) {
                            billingClient.f.D(y_2.m(12, 2, p_2.o));
                            return;
                        }
                        if (!billingClient.a()) {
                            e4.j_2 tracker = billingClient.f;
                            e_2 notReady = p_2.g;
                            tracker.D(y_2.m(2, 2, notReady));
                            billingClient.c(notReady);
                            return;
                        }
                        ArrayList skuDetailsList = new ArrayList<>();
                        skuDetailsList.addAll(billingFlowParams.d);
                        // h holds the zzaf built from the validated list. d was set to a new empty
                        // list above, so skuDetailsList is empty here.
                        List productParamsList = (zzaf) billingFlowParams.h;
                        Preconditions2.checkCast(zzak.zza(skuDetailsList, null));
                        // The first product's id and type are the ones passed to the request task
                        // below.
                        W0.b_2 firstParams = (W0.b_2) zzak.zza(productParamsList, null);
                        j_2 firstDetails = firstParams.a;
                        String productId = firstDetails.c;
                        String productType = firstDetails.d;
                        if (productType.equals("subs") && !billingClient.i) {
                            zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                            e4.j_2 tracker = billingClient.f;
                            e_2 result = p_2.i;
                            tracker.D(y_2.m(9, 2, result));
                            billingClient.c(result);
                            return;
                        }
                        e.j_2 updateInfo;
                        // Any one set field is enough to need flag k. A non-null accountId from
                        // the session is enough on its own.
                        if (((String) billingFlowParams.e != null || (String) billingFlowParams.f != null
                                || (String) (updateInfo = (e.j_2) billingFlowParams.g).d != null || updateInfo.a != 0 || updateInfo.b != 0
                                || billingFlowParams.b || billingFlowParams.c) && !billingClient.k) {
                            zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                            e4.j_2 tracker = billingClient.f;
                            e_2 result = p_2.d;
                            tracker.D(y_2.m(18, 2, result));
                            billingClient.c(result);
                            return;
                        }
                        if (skuDetailsList.size() > 1 && !billingClient.o) {
                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                            e4.j_2 tracker = billingClient.f;
                            e_2 result = p_2.k;
                            tracker.D(y_2.m(19, 2, result));
                            billingClient.c(result);
                            return;
                        }
                        // The product list always has one entry here, so this purchase proceeds
                        // only when flag p is set.
                        if (!productParamsList.isEmpty() && !billingClient.p) {
                            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            e4.j_2 tracker = billingClient.f;
                            e_2 result = p_2.m;
                            tracker.D(y_2.m(20, 2, result));
                            billingClient.c(result);
                            return;
                        }
                        Future future;
                        int errorEventCode;
                        // With flag k, the full extras bundle goes through m_2. Without it, n_2
                        // receives only the product id and type. errorEventCode is the event
                        // recorded when a non-zero response arrives with no bundle.
                        if (billingClient.k) {
                            boolean pendingPurchases = billingClient.l;
                            boolean alternativeBilling = billingClient.s;
                            String libraryVersion = billingClient.b;
                            Bundle bundle = ParamMapHelper.bundleWithString("playBillingLibraryVersion", libraryVersion);
                            Object subscriptionUpdate = billingFlowParams.g;
                            // b takes priority over a when both are non-zero. Both are 0 here, so
                            // no prorationMode key is written.
                            if (((e.j_2) subscriptionUpdate).b != 0) {
                                bundle.putInt("prorationMode", ((e.j_2) subscriptionUpdate).b);
                            } else if (((e.j_2) subscriptionUpdate).a != 0) {
                                bundle.putInt("prorationMode", ((e.j_2) subscriptionUpdate).a);
                            }
                            if (!TextUtils.isEmpty((String) billingFlowParams.e)) {
                                bundle.putString("accountId", (String) billingFlowParams.e);
                            }
                            if (!TextUtils.isEmpty((String) billingFlowParams.f)) {
                                bundle.putString("obfuscatedProfileId", (String) billingFlowParams.f);
                            }
                            if (billingFlowParams.c) {
                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty((String) ((e.j_2) billingFlowParams.g).c)) {
                                bundle.putString("oldSkuPurchaseToken", (String) ((e.j_2) billingFlowParams.g).c);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty((String) ((e.j_2) billingFlowParams.g).d)) {
                                bundle.putString("originalExternalTransactionId", (String) ((e.j_2) billingFlowParams.g).d);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            if (pendingPurchases) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            if (alternativeBilling) {
                                bundle.putBoolean("enableAlternativeBilling", true);
                            }
                            if (!skuDetailsList.isEmpty()) {
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                Iterator iterator = skuDetailsList.iterator();
                                if (iterator.hasNext()) {
                                    Preconditions2.checkCast(iterator.next());
                                    throw null;
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                    int size = skuDetailsList.size();
                                    if (1 < size) {
                                        Preconditions2.checkCast(skuDetailsList.get(1));
                                        throw null;
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // This path uses ProductDetails. The product list is never empty
                                // here, so size - 1 is never negative: with one product, the
                                // capacity is 0 and additionalSkus stays empty and unwritten.
                                ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerTokens = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                for (int index = 0; index < productParamsList.size(); index++) {
                                    W0.b_2 productParams5 = (W0.b_2) productParamsList.get(index);
                                    j_2 productDetail = productParams5.a;
                                    // Details tokens and doc ids skip empty values, while offer
                                    // tokens are added for every product in list order. So the
                                    // first two lists can be shorter than the product list.
                                    if (!productDetail.f.isEmpty()) {
                                        skuDetailsTokens.add(productDetail.f);
                                    }
                                    offerTokens.add(productParams5.b);
                                    if (!TextUtils.isEmpty(productDetail.g)) {
                                        serializedDocIds.add(productDetail.g);
                                    }
                                    // The first product is the primary item. Only the later ones
                                    // go into additionalSkus and additionalSkuTypes, index for
                                    // index.
                                    if (index > 0) {
                                        additionalSkus.add(((W0.b_2) productParamsList.get(index)).a.c);
                                        additionalSkuTypes.add(((W0.b_2) productParamsList.get(index)).a.d);
                                    }
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (!serializedDocIds.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }
                            // The offer-token list is always written on the ProductDetails path,
                            // so that path also needs flag m.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                e4.j_2 tracker = billingClient.f;
                                e_2 result = p_2.l;
                                tracker.D(y_2.m(21, 2, result));
                                billingClient.c(result);
                                return;
                            }
                            // hasSkuPackage is true only when the first product has a non-empty
                            // packageName. It feeds the request-type choice below.
                            boolean hasSkuPackage = false;
                            if (!TextUtils.isEmpty(firstParams.a.b.optString("packageName"))) {
                                bundle.putString("skuPackageName", firstParams.a.b.optString("packageName"));
                                hasSkuPackage = true;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // A proxy package named in the launching intent is passed on along
                            // with its installed version. A package that isn't installed is
                            // reported as "package not found" rather than failing the purchase.
                            Intent activityIntent = subActivity.getIntent();
                            if (activityIntent == null) {
                                zzb.zzk("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", proxyPackage);
                                try {
                                    bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e2) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // The request type is 17 when p is set and products are present.
                            // Otherwise it is 15 when n is set and a package name was added, then
                            // 9 when l is set, and 6 if none apply.
                            int requestType = 6;
                            if (!billingClient.p || productParamsList.isEmpty()) {
                                if (billingClient.n && hasSkuPackage) {
                                    requestType = 15;
                                } else if (billingClient.l) {
                                    requestType = 9;
                                }
                            } else {
                                requestType = 17;
                            }
                            // The task is given 5000 ms, and the get below also waits up to 5000
                            // ms.
                            future = billingClient.f(new m_2(billingClient, requestType, productId, productType, billingFlowParams, bundle), 5000L, null, billingClient.c);
                            errorEventCode = 78;
                        } else {
                            future = billingClient.f(new n_2(billingClient, productId, productType, 0), 5000L, null, billingClient.c);
                            errorEventCode = 80;
                        }
                        try {
                            // A null future from f is reported as p_2.g, and nothing is launched.
                            if (future == null) {
                                e4.j_2 tracker = billingClient.f;
                                e_2 result = p_2.g;
                                tracker.D(y_2.m(25, 2, result));
                                billingClient.c(result);
                                return;
                            }
                            // onClick runs on the main thread, so this wait can hold it for up to
                            // 5000 ms.
                            Bundle responseBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = zzb.zzb(responseBundle, "BillingClient");
                            String debugMessage = zzb.zzg(responseBundle, "BillingClient");
                            if (responseCode != 0) {
                                zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                e_2 result = p_2.a(responseCode, debugMessage);
                                // Event 23 is recorded when a bundle came back, and errorEventCode
                                // (78 or 80) when none did.
                                billingClient.f.D(y_2.m(responseBundle != null ? 23 : errorEventCode, 2, result));
                                billingClient.c(result);
                                return;
                            }
                            // The BUY_INTENT from the response is handed to ProxyBillingActivity
                            // as an extra, and that activity is started from this screen.
                            Intent intent = new Intent(subActivity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) responseBundle.getParcelable("BUY_INTENT"));
                            subActivity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e2) {
                            zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e2);
                            e4.j_2 tracker = billingClient.f;
                            e_2 result = p_2.h;
                            tracker.D(y_2.m(4, 2, result));
                            billingClient.c(result);
                            return;
                        } catch (Exception e2) {
                            zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                            e4.j_2 tracker = billingClient.f;
                            e_2 result = p_2.g;
                            tracker.D(y_2.m(5, 2, result));
                            billingClient.c(result);
                            return;
                        }
                        e_2 okResult = p_2.a;
                        return;
                    }
                    // The product has no offer: toast, hide the overlay, and log code -3 with
                    // "offer nil" and the product id.
                    SubActivity subView = (SubActivity) ((LayoutProvider) adLoadCallback2.activity);
                    String message = TheApplication.instance.getString(2131755560);
                    subView.getClass();
                    ToastUtil.show(message);
                    ((SubActivity) ((LayoutProvider) adLoadCallback2.activity)).hideLoading();
                    AnalyticsEvents.logCustomSubscription(adLoadCallback2.sourceTag, adLoadCallback2.selectedDetails.getProductDetails().c, -3, "", "continue", "offer nil");
                    return;
                }
                // No plan has been selected yet. Same toast and logging, but the product id is
                // logged as "" with "product nil".
                SubActivity subView = (SubActivity) ((LayoutProvider) adLoadCallback2.activity);
                String message = TheApplication.instance.getString(2131755560);
                subView.getClass();
                ToastUtil.show(message);
                ((SubActivity) ((LayoutProvider) adLoadCallback2.activity)).hideLoading();
                AnalyticsEvents.logCustomSubscription(adLoadCallback2.sourceTag, "", -3, "", "continue", "product nil");
                return;
            }
            case 2: {
                int zeroValue = SubActivity.ZERO_VALUE;
                AdLoadCallback2 adLoadCallback2 = (AdLoadCallback2) subActivity.presenter;
                SubscriptionManager subscriptionManager = adLoadCallback2.subscriptionManager;
                CusProductDetails yearlyProduct = subscriptionManager.getYearlyProduct();
                // A missing product returns early and leaves selectedDetails unchanged.
                if (yearlyProduct == null) {
                    SubActivity subView = (SubActivity) ((LayoutProvider) adLoadCallback2.activity);
                    TheApplication.instance.getString(2131755466);
                    subView.getClass();
                    return;
                }
                // The chosen product becomes the one that action 1 purchases.
                adLoadCallback2.selectedDetails = yearlyProduct;
                ((SubActivity) ((LayoutProvider) adLoadCallback2.activity)).selectMonthlyPlan(subscriptionManager.getYearlyProduct());
                return;
            }
            case 3: {
                int zeroValue = SubActivity.ZERO_VALUE;
                AdLoadCallback2 adLoadCallback2 = (AdLoadCallback2) subActivity.presenter;
                SubscriptionManager subscriptionManager = adLoadCallback2.subscriptionManager;
                CusProductDetails monthlyProduct = subscriptionManager.getMonthlyProduct();
                if (monthlyProduct == null) {
                    SubActivity subView = (SubActivity) ((LayoutProvider) adLoadCallback2.activity);
                    TheApplication.instance.getString(2131755466);
                    subView.getClass();
                    return;
                }
                adLoadCallback2.selectedDetails = monthlyProduct;
                ((SubActivity) ((LayoutProvider) adLoadCallback2.activity)).selectYearlyPlan(subscriptionManager.getMonthlyProduct());
                return;
            }
            case 4: {
                int zeroValue = SubActivity.ZERO_VALUE;
                AdLoadCallback2 adLoadCallback2 = (AdLoadCallback2) subActivity.presenter;
                SubscriptionManager subscriptionManager = adLoadCallback2.subscriptionManager;
                CusProductDetails weeklyProduct = subscriptionManager.getWeeklyProduct();
                if (weeklyProduct == null) {
                    SubActivity subView = (SubActivity) ((LayoutProvider) adLoadCallback2.activity);
                    TheApplication.instance.getString(2131755466);
                    subView.getClass();
                    return;
                }
                adLoadCallback2.selectedDetails = weeklyProduct;
                ((SubActivity) ((LayoutProvider) adLoadCallback2.activity)).selectLifetimePlan(subscriptionManager.getWeeklyProduct());
                return;
            }
            default: {
                int zeroValue = SubActivity.ZERO_VALUE;
                // Restore shows the overlay and logs code -2 with "restore". It then queries
                // "subs" history, and responseHandler receives the result.
                AdLoadCallback2 adLoadCallback2 = (AdLoadCallback2) subActivity.presenter;
                ((SubActivity) ((LayoutProvider) adLoadCallback2.activity)).loadingLayout.setVisibility(0);
                AnalyticsEvents.logCustomSubscription(adLoadCallback2.sourceTag, "", -2, "", "restore", "");
                SubscriptionManager subscriptionManager = adLoadCallback2.subscriptionManager;
                W0.a billingClient = subscriptionManager.billing;
                BillingResponseHandler responseHandler = new BillingResponseHandler(subscriptionManager);
                billingClient.getClass();
                // When a() is false, the handler gets the notReady result with a null list and no
                // query is made.
                if (!billingClient.a()) {
                    e4.j_2 tracker = billingClient.f;
                    e_2 notReady = p_2.g;
                    tracker.D(y_2.m(2, 11, notReady));
                    responseHandler.b(notReady, null);
                    return;
                }
                // The history query is given 30000 ms, with timeoutTask as the task passed
                // alongside it.
                n_2 historyTask = new n_2(billingClient, "subs", responseHandler, 1);
                androidx.appcompat.widget.j_2 timeoutTask = new androidx.appcompat.widget.j_2(billingClient, responseHandler, 21, 0);
                Handler handler = billingClient.b();
                // A null future means no query was started. The result of d() is recorded and
                // handed to the handler with a null list.
                if (billingClient.f(historyTask, 30000L, timeoutTask, handler) == null) {
                    e_2 errorResult = billingClient.d();
                    billingClient.f.D(y_2.m(25, 11, errorResult));
                    responseHandler.b(errorResult, null);
                }
                return;
            }
        }
    }
}
