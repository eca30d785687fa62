/*
 * Serves product search results to a BaseSubscriber, answering first pages from a two-level cache
 * and otherwise calling one of two remote APIs. search picks the path: a "Best Seller" query goes
 * through CouponApi and BestSellerObserver, and any other query is sent as a request signed with
 * AWS Signature Version 4 and handled by TrackingSearchObserver. Both observers pass the response
 * through filterItems and, for page 1, into saveToCache, which fills memoryCache and a JSON file
 * under the app's external files directory. getCachedResult checks memoryCache first and falls
 * back to readCacheFile, which refills memoryCache from disk.
 */
package app.search;

import api.AmazonSearchApi;
import api.CouponApi;

import app.message.DateUtil;
import app.storage.BaseSubscriber;
import app.tasks.CaseComparator;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.manager.RemoteConfigManager;
import com.telnoria.android.model.AmazonSearchItemReq;
import com.telnoria.android.model.AmazonSearchItemRsp;
import com.telnoria.android.model.CacheData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AmazonSearchRepository {
    /**
     * Maps cache keys to CacheData holding the response JSON, and is shared by getCachedResult,
     * readCacheFile and saveToCache. Both writers empty it when it holds more than 20 entries
     * before adding one, so it never exceeds 21: at size 20 a put gives 21, and the next put
     * clears it first and leaves 1.
     */
    public final HashMap memoryCache = new HashMap();

    /**
     * Drops items that cannot be priced and returns the same response object, changed in place.
     * The repository argument is dereferenced, so it must not be null. A null response or a null
     * searchResult yields a fresh AmazonSearchItemRsp instead of the input. Example: the items
     * [null, an item without offers, an item whose first listing has a price display amount] come
     * back as just the third item.
     */
    public static AmazonSearchItemRsp filterItems(AmazonSearchRepository amazonSearchRepository, AmazonSearchItemRsp amazonSearchItemRsp) {
        amazonSearchRepository.getClass();
        if (amazonSearchItemRsp == null) {
            return new AmazonSearchItemRsp();
        }
        AmazonSearchItemRsp.SearchResult searchResult = amazonSearchItemRsp.searchResult;
        if (searchResult == null) {
            return new AmazonSearchItemRsp();
        }
        // A null or empty items list is replaced by an empty list, so callers can iterate without
        // a null check.
        if (CollectionUtils.isEmpty(searchResult.items)) {
            amazonSearchItemRsp.searchResult.items = new ArrayList();
            return amazonSearchItemRsp;
        }
        // Keep only items whose first listing has a displayable price
        ArrayList<AmazonSearchItemRsp.SearchResult.GoodsItem> arrayList = new ArrayList<>();
        for (AmazonSearchItemRsp.SearchResult.GoodsItem goodsItem : amazonSearchItemRsp.searchResult.items) {
            if (goodsItem == null) {
                continue;
            }
            AmazonSearchItemRsp.SearchResult.GoodsItem.Offers offers = goodsItem.offers;
            // Items with no offers or an empty listings list fail this test and fall through
            // without being added.
            if (offers != null && !CollectionUtils.isEmpty(offers.listings)) {
                AmazonSearchItemRsp.SearchResult.GoodsItem.Offers.Listings listings = goodsItem.offers.listings.get(0);
                if (listings == null) {
                    continue;
                }
                AmazonSearchItemRsp.SearchResult.GoodsItem.Offers.Listings.Price price = listings.price;
                if (price == null || TextUtils.isEmpty(price.displayAmount)) {
                    continue;
                }
                arrayList.add(goodsItem);
            }
        }
        amazonSearchItemRsp.searchResult.items = arrayList;
        return amazonSearchItemRsp;
    }

    /**
     * Returns baseDir/key only when some canonical ancestor of that file is the canonical baseDir,
     * walking parents up to the filesystem root, and otherwise throws IOException. Example: for
     * key "cache_search_item_shoes" baseDir is the direct parent, so the file is returned; a key
     * whose ".." segments lead out of baseDir reaches the root without a match and throws. A null
     * baseDir is compared as the working directory through new File(""). The file returned is the
     * uncanonicalized one.
     */
    private static File resolveCacheFile(File baseDir, String key) throws IOException {
        File file = new File(baseDir, key);
        File base = (baseDir != null ? baseDir : new File("")).getCanonicalFile();
        for (File parent = file.getCanonicalFile().getParentFile(); parent != null; parent = parent.getParentFile()) {
            if (parent.equals(base)) {
                return file;
            }
        }
        throw new IOException("Cache file outside of cache directory: " + key);
    }

    /**
     * Loads a cached response for key, or returns null when the path fails resolveCacheFile, the
     * file is missing, the stored CacheData is null or expired, or reading or parsing throws. On a
     * hit the CacheData is put back into memoryCache, so the next getCachedResult for this key is
     * answered without touching disk.
     */
    public final Object readCacheFile(String key) {
        HashMap map = this.memoryCache;
        // getExternalFilesDir can return null when storage is unavailable; resolveCacheFile then
        // checks against the working directory.
        File externalFilesDir = TheApplication.instance.getExternalFilesDir(null);
        File file;
        try {
            file = resolveCacheFile(externalFilesDir, key);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (file.exists()) {
            try (FileReader fileReader = new FileReader(file)) {
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                CacheData cacheData = new Gson().fromJson(bufferedReader, CacheData.class);
                if (cacheData != null && !cacheData.IsExpired()) {
                    // The file holds CacheData whose data field is itself a JSON string, so the
                    // response needs a second parse.
                    AmazonSearchItemRsp amazonSearchItemRsp = new Gson().fromJson(cacheData.data, AmazonSearchItemRsp.class);
                    // Same size cap as saveToCache: more than 20 entries empties the map before
                    // the insert.
                    if (map.size() > 20) {
                        map.clear();
                    }
                    map.put(key, cacheData);
                    return amazonSearchItemRsp;
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Looks up a cached response by the first argument, which String.format puts in place of %s;
     * extra arguments are ignored. Example: getCachedResult("Best Seller") checks the key
     * "cache_search_item_Best Seller". Any exception during the lookup yields null, which callers
     * treat as a miss and then query the network.
     */
    public final Object getCachedResult(Object... objArr) {
        String key;
        try {
            // When CaseComparator.resolveMode(1) is nonzero the key is empty and the method
            // returns null, so nothing is read. saveToCache makes the same check, so reads and
            // writes stay in step.
            if (CaseComparator.resolveMode(1) != 0) {
                key = "";
            } else {
                key = String.format("cache_search_item_%s", objArr);
            }
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            Gson gson = new Gson();
            HashMap map = this.memoryCache;
            // A key found in memory decides the result: an expired or null entry returns null
            // without falling back to the disk copy.
            if (map.containsKey(key)) {
                CacheData cacheData = (CacheData) map.get(key);
                if (cacheData == null || cacheData.IsExpired()) {
                    return null;
                }
                return gson.fromJson(cacheData.data, AmazonSearchItemRsp.class);
            }
            return readCacheFile(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the response under the same key scheme as getCachedResult, first in memoryCache and
     * then as a JSON file of the CacheData.
     */
    public final void saveToCache(AmazonSearchItemRsp amazonSearchItemRsp, Object... objArr) {
        String key;
        if (CaseComparator.resolveMode(1) != 0) {
            key = "";
        } else {
            key = String.format("cache_search_item_%s", objArr);
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        CacheData cacheData = new CacheData();
        cacheData.data = new Gson().toJson(amazonSearchItemRsp);
        HashMap map = this.memoryCache;
        if (map.size() > 20) {
            map.clear();
        }
        map.put(key, cacheData);
        // A failed file write is only logged; the memory entry already stored still answers hits
        // for this key.
        try {
            File file = resolveCacheFile(TheApplication.instance.getExternalFilesDir(null), key);
            // FileWriter truncates an existing file, so a newer page-1 result replaces the old
            // one.
            try (FileWriter fileWriter = new FileWriter(file)) {
                fileWriter.write(new Gson().toJson(cacheData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers results for keywords and page to baseSubscriber, either at once from cache or later
     * on the main thread through an observer. Only page 1 reads and writes the cache, so later
     * pages always go to the network.
     */
    public final void search(String keywords, int page, BaseSubscriber baseSubscriber) {
        // The check ignores case, but the cache lookup and the save in BestSellerObserver both use
        // the fixed "Best Seller" spelling, so "best seller" and "Best Seller" share one cache
        // entry.
        if ("Best Seller".equalsIgnoreCase(keywords)) {
            if (page == 1) {
                AmazonSearchItemRsp amazonSearchItemRsp = (AmazonSearchItemRsp) getCachedResult("Best Seller");
                if (amazonSearchItemRsp != null) {
                    baseSubscriber.onNext(amazonSearchItemRsp);
                    return;
                }
            }
            // The call runs on the io scheduler and its result is observed on the Android main
            // thread, where BestSellerObserver unwraps, filters and caches it.
            Locale locale = Locale.getDefault();
            Retrofit retrofit = ApiClientFactory.createRetrofit(false);
            CouponApi couponApi = retrofit.create(CouponApi.class);
            couponApi.searchBestsellers(locale.getLanguage(), locale.getCountry(), "Best Seller", page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BestSellerObserver(this, baseSubscriber, page));
            return;
        }
        if (page == 1) {
            AmazonSearchItemRsp cachedRsp = (AmazonSearchItemRsp) getCachedResult(keywords);
            if (cachedRsp != null) {
                baseSubscriber.onNext(cachedRsp);
                return;
            }
        }
        RemoteConfigManager remoteConfigManager = RemoteConfigHolder.instance;
        if (!TextUtils.isEmpty(remoteConfigManager.amazonAccessKey) && !TextUtils.isEmpty(remoteConfigManager.amazonSecret)) {
            // A TreeMap keeps header names sorted, which both the canonical header block and
            // SignedHeaders need. Here that order is content-encoding, content-type, host,
            // x-amz-date, x-amz-target, all lowercase as the signature requires.
            TreeMap treeMap = new TreeMap();
            treeMap.put("host", "webservices.amazon.com");
            treeMap.put("content-type", "application/json; charset=utf-8");
            treeMap.put("x-amz-target", "com.amazon.paapi5.v1.ProductAdvertisingAPIv1.SearchItems");
            treeMap.put("content-encoding", "amz-1.0");
            AmazonSearchItemReq amazonSearchItemReq = new AmazonSearchItemReq();
            amazonSearchItemReq.keywords = keywords;
            amazonSearchItemReq.partnerTag = "YOUR_PARTNER_TAG";
            amazonSearchItemReq.partnerType = "Associates";
            amazonSearchItemReq.searchIndex = "All";
            amazonSearchItemReq.itemCount = 10;
            amazonSearchItemReq.itemPage = page;
            amazonSearchItemReq.sortBy = "Featured";
            amazonSearchItemReq.minSavingPercent = 20;
            // filterItems depends on Offers.Listings.Price being requested, since items without a
            // price display amount are dropped.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("Images.Primary.Large");
            arrayList.add("ItemInfo.ByLineInfo");
            arrayList.add("ItemInfo.Classifications");
            arrayList.add("ItemInfo.Title");
            arrayList.add("Offers.Listings.Price");
            arrayList.add("Offers.Listings.SavingBasis");
            arrayList.add("BrowseNodeInfo.BrowseNodes");
            amazonSearchItemReq.resources = arrayList;
            String json = new Gson().toJson(amazonSearchItemReq);
            String accessKey = remoteConfigManager.amazonAccessKey;
            String secretKey = remoteConfigManager.amazonSecret;
            // Uppercase digits hex-encode the signature, which is lowercased afterwards.
            char[] hexDigits = "0123456789ABCDEF".toCharArray();
            // One timestamp feeds x-amz-date, the scope date and the Authorization credential
            // date, so all three agree even across midnight UTC.
            Date now = new Date();
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
            dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String amzDate = dateTimeFormat.format(now);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateStamp = dateFormat.format(now);
            treeMap.put("x-amz-date", amzDate);
            // Canonical request for AWS Signature Version 4
            StringBuilder requestBuilder = new StringBuilder();
            // Canonical request lines: method, path, an empty query string (the second newline of
            // "\n\n"), each header as name:value, a blank line, the signed header list, then the
            // hash of the JSON body.
            requestBuilder.append("POST");
            requestBuilder.append("\n");
            requestBuilder.append("/paapi5/searchitems");
            requestBuilder.append("\n\n");
            StringBuilder signedHeadersBuilder = new StringBuilder();
            if (!treeMap.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
                    String headerName = (String) entry.getKey();
                    String headerValue = (String) entry.getValue();
                    signedHeadersBuilder.append(headerName);
                    signedHeadersBuilder.append(";");
                    requestBuilder.append(headerName);
                    requestBuilder.append(":");
                    requestBuilder.append(headerValue);
                    requestBuilder.append("\n");
                }
            }
            requestBuilder.append("\n");
            // Strips the trailing ';', giving
            // "content-encoding;content-type;host;x-amz-date;x-amz-target". The map holds five
            // entries at this point, so there is always a ';' to trim.
            String signedHeaders = signedHeadersBuilder.substring(0, signedHeadersBuilder.length() - 1);
            requestBuilder.append(signedHeaders);
            requestBuilder.append("\n");
            // A null body is hashed as the empty string.
            if (json == null) {
                json = "";
            }
            requestBuilder.append(DateUtil.hashHex(json));
            String canonicalRequest = requestBuilder.toString();
            StringBuilder stringToSignBuilder = new StringBuilder();
            // String to sign: the algorithm, the timestamp, the credential scope
            // date/region/service/aws4_request, and the hash of the canonical request.
            stringToSignBuilder.append("AWS4-HMAC-SHA256\n");
            stringToSignBuilder.append(amzDate);
            stringToSignBuilder.append("\n");
            stringToSignBuilder.append(dateStamp);
            stringToSignBuilder.append("/");
            stringToSignBuilder.append("us-east-1");
            stringToSignBuilder.append("/");
            stringToSignBuilder.append("ProductAdvertisingAPI");
            stringToSignBuilder.append("/");
            stringToSignBuilder.append("aws4_request\n");
            stringToSignBuilder.append(DateUtil.hashHex(canonicalRequest));
            String stringToSign = stringToSignBuilder.toString();
            String signature = null;
            try {
                // Derives the signing key by chaining HMACs, each result keying the next: "AWS4"
                // plus the secret over dateStamp, then the region, the service and "aws4_request",
                // and finally that key over stringToSign.
                byte[] signatureBytes = DateUtil.hmac(DateUtil.hmac(DateUtil.hmac(DateUtil.hmac(DateUtil.hmac(("AWS4" + secretKey).getBytes("UTF8"), dateStamp), "us-east-1"),
                        "ProductAdvertisingAPI"), "aws4_request"), stringToSign);
                char[] hexChars = new char[signatureBytes.length * 2];
                for (int index = 0; index < signatureBytes.length; index++) {
                    byte b = signatureBytes[index];
                    // Masking with 255 makes the byte unsigned before the shift, so the high
                    // nibble stays in 0..15; the low nibble needs only & 15. Example: byte -1
                    // becomes 255, both digits are 'F' and the pair ends up "ff"; byte 0x3C gives
                    // "3c".
                    int unsigned = b & 255;
                    int offset = index * 2;
                    hexChars[offset] = hexDigits[unsigned >>> 4];
                    hexChars[offset + 1] = hexDigits[b & 15];
                }
                signature = new String(hexChars).toLowerCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (signature != null) {
                // The header joins the access key and the same credential scope used in the string
                // to sign with SignedHeaders and the signature, separated by commas without
                // spaces.
                StringBuilder authorization = new StringBuilder();
                authorization.append("AWS4-HMAC-SHA256 Credential=");
                authorization.append(accessKey);
                authorization.append("/");
                // Formatted from the same now as dateStamp, so the credential date equals the
                // signed scope date.
                SimpleDateFormat credentialDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                credentialDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                authorization.append(credentialDateFormat.format(now));
                authorization.append("/");
                authorization.append("us-east-1");
                authorization.append("/");
                authorization.append("ProductAdvertisingAPI");
                authorization.append("/");
                authorization.append("aws4_request");
                authorization.append(",");
                authorization.append("SignedHeaders=");
                authorization.append(signedHeaders);
                authorization.append(",");
                authorization.append("Signature=");
                authorization.append(signature);
                treeMap.put("Authorization", authorization.toString());
            } else {
                treeMap = null;
            }
            // content-type is removed only from the headers the interceptor adds; it stays in
            // SignedHeaders and in the signed canonical request.
            treeMap.remove("content-type");
            // Each search builds its own client and Retrofit instance, so the interceptor carries
            // this request's signed headers and date.
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            okHttpBuilder.connectTimeout(30L, timeUnit);
            okHttpBuilder.readTimeout(15L, timeUnit);
            okHttpBuilder.addInterceptor(new HeaderInterceptor(treeMap));
            // Amazon's address is a setting; a test's own server (ApiClientFactory.baseUrl) serves it too.
            String baseUrl = ApiClientFactory.baseUrl != null ? ApiClientFactory.baseUrl : TheApplication.instance.getString(R.string.amazon_api_url);
            // The response reaches TrackingSearchObserver on the main thread, which filters it,
            // caches page 1 under keywords and forwards it to baseSubscriber.
            new Retrofit.Builder().baseUrl(baseUrl).client(okHttpBuilder.build()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(AmazonSearchApi.class).searchItems(amazonSearchItemReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TrackingSearchObserver(this, baseSubscriber, keywords, page));
            return;
        }
        // Reached only when the access key or secret is empty: the subscriber gets an empty
        // response through onNext, and neither onComplete nor onError.
        baseSubscriber.onNext(new AmazonSearchItemRsp());
    }
}
