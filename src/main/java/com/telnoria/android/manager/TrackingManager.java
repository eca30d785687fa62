/*
 * Keeps the user's tracked packages in memory and publishes each change over EventBus. Each
 * package sits in one category map keyed by id (shipping, pick-up, delivery or old), chosen by
 * postStatus. uniqueItems holds every package keyed by its unique id, and allItems is the combined
 * list with header rows. resetItems is the central rebuild: it clears everything, refills the maps
 * through addItem without events, rebuilds allItems and posts sticky snapshots. The constructor,
 * reload and fetchFullList all go through it. Network requests are handed to callback objects
 * together with this manager.
 */
package com.telnoria.android.manager;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.HomeLoadingEvent;
import com.telnoria.android.event.QueryShipping;
import com.telnoria.android.event.ShippingData;
import com.telnoria.android.event.ShippingInfoUpdate;
import com.telnoria.android.model.AddTrackCodeReq;
import com.telnoria.android.model.Carrier;
import com.telnoria.android.model.CarrierMatch;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.model.TrackInfoRsp.TrackInfo;

import api.ShopApi;
import app.core.CarrierGroups;
import org.greenrobot.eventbus.EventBus;
import sorting.ListComparator;
import app.storage.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class TrackingManager {
    public boolean loading;
    /**
     * Holds the combined list, including header items whose listType is 1, 2 or 3.
     * getItemsByType(All) and the All events hand out this same instance, so its later changes are
     * visible to holders.
     */
    public final ArrayList<TrackInfo> allItems = new ArrayList<>();
    public final HashMap<Long, TrackInfo> deliveryItems = new HashMap<>();
    public final HashMap<Long, TrackInfo> shippingItems = new HashMap<>();
    public final HashMap<Long, TrackInfo> pickUpItems = new HashMap<>();
    public final HashMap<Long, TrackInfo> oldItems = new HashMap<>();
    /**
     * Holds every package keyed by GetUniqueId. reload rebuilds all the categories from these
     * values.
     */
    public final HashMap<String, TrackInfo> uniqueItems = new HashMap<>();
    /**
     * Holds the pinned ids, newest pin first. They are persisted as one underscore-joined string.
     */
    public final ArrayList<String> topTrackingIds = new ArrayList<>();

    public TrackingManager() {
        String trackIds = PrefsHelper.prefs.getString("sp_top_tracking", "");
        // An empty stored value splits into a single empty string, so the list then holds one ""
        // entry.
        topTrackingIds.addAll(Arrays.asList(trackIds.split("_")));

        // Loads the cached list at construction, so subscribers receive sticky category snapshots
        // straight away.
        resetItems(loadCachedTrackInfo());
    }

    // Reads the tracking list cached for the current session, or null if none is stored.
    public static List loadCachedTrackInfo() {
        // The key ends with the session's user id, so each user's cached list is stored
        // separately.
        String key = "sp_tracking_info" + LoginSessionHolder.session.getUserId();
        String json = PrefsHelper.prefs.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, TrackInfoRsp.class).data;
    }

    // Maps a tracking status to its status icon drawable.
    public static int getStatusResId(int status) {
        return switch (status) {
            case -10 -> 2131165677;
            case 0 -> 2131165674;
            case 10 -> 2131165662;
            case 20 -> 2131165676;
            case 30 -> 2131165675;
            case 35 -> 2131165665;
            case 40 -> 2131165663;
            // Any status not listed above gets this default icon.
            default -> 2131165664;
        };
    }

    /**
     * Sorts the given list in place with a ListComparator built from the argument 9.
     * rebuildAllList applies it to each group.
     */
    public static void sortItems(List<TrackInfo> trackList) {
        trackList.sort(new ListComparator(9));
    }

    /**
     * Files the item into a single category map by postStatus and leaves uniqueItems and allItems
     * untouched. A status outside the listed ones goes into no map, but it still posts Add when
     * notify is true. resetItems passes false and then posts its own snapshots.
     */
    public final void addItem(TrackInfo item, boolean notify) {
        // Statuses -10, 0, 10, 20, 35 and 50 count as shipping, 30 as pick-up and 40 as delivered
        switch (item.postStatus) {
            case -10:
            case 0:
            case 10:
            case 20:
            case 35:
            case 50:
                shippingItems.put(item.id, item);
                if (notify) {
                    EventBus.getDefault().post(new ShippingData(PackageCategory.Shipping, new ArrayList<>(shippingItems.values())));
                }
                break;
            case 30:
                pickUpItems.put(item.id, item);
                if (notify) {
                    EventBus.getDefault().post(new ShippingData(PackageCategory.PickUp, new ArrayList<>(pickUpItems.values())));
                }
                break;
            case 40:
                // Delivered packages whose last event is older than three days count as old
                boolean old = (item.lastEventTime < System.currentTimeMillis() / 1000L - 3 * 24 * 3600);
                if (old) {
                    oldItems.put(item.id, item);
                    if (notify) {
                        EventBus.getDefault().post(new ShippingData(PackageCategory.Old, new ArrayList<>(oldItems.values())));
                    }
                } else {
                    deliveryItems.put(item.id, item);
                    if (notify) {
                        EventBus.getDefault().post(new ShippingData(PackageCategory.Delivery, new ArrayList<>(deliveryItems.values())));
                    }
                }
                break;
        }

        if (notify) {
            EventBus.getDefault().post(new ShippingInfoUpdate(item, ShippingInfoUpdate.Operate.Add));
        }
    }

    /**
     * Sends an add-tracking request on its own thread of work, and ApiCallback receives this
     * manager, the caller's callback and the value 1. A null or empty code is sent as "". When no
     * carrier is given, it is resolved from the code patterns, and the carrier data is loaded
     * first if carrierGroups is still null.
     */
    public final void addTrackCode(String code, String carrier, String name, boolean follow, TrackInfoListener callback) {
        ShopApi api = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
        String postCode = TextUtils.isEmpty(code) ? "" : code.toUpperCase();
        AddTrackCodeReq req = new AddTrackCodeReq();
        req.post_code = postCode.toUpperCase();
        if (TextUtils.isEmpty(carrier)) {
            // Picks the first carrier whose pattern matches the tracking code
            CarrierDataManager carrierManager = CarrierManagerHolder.carrierManager;
            if (carrierManager.carrierGroups == null) {
                carrierManager.loadAllData();
            }
            CarrierGroups groups = carrierManager.carrierGroups;
            Carrier matched = null;
            // The first match in matches order wins. Pattern.matches needs the whole code
            // to match, and a key missing from carrierMap is skipped.
            Iterator iterator = carrierManager.matches.iterator();
            while (iterator.hasNext()) {
                CarrierMatch match = (CarrierMatch) iterator.next();
                if (match != null && !TextUtils.isEmpty(match.key) && !TextUtils.isEmpty(match.regex)
                        && Pattern.matches(match.regex, postCode) && ((Map) groups.byCode).containsKey(match.key)) {
                    matched = (Carrier) ((Map) groups.byCode).get(match.key);
                    break;
                }
            }
            // When no pattern matches, the request goes out with an empty carrier.
            carrier = matched == null ? "" : matched.key;
        }
        req.carrier = carrier;
        req.post_des = name;
        req.reward = follow;

        api.addTrackCode(req).enqueue(new ApiCallback(TrackingManager.this, callback, 1));
    }

    /**
     * Empties every collection except topTrackingIds, and posts no events.
     */
    public final void clearAll() {
        uniqueItems.clear();
        allItems.clear();
        shippingItems.clear();
        pickUpItems.clear();
        deliveryItems.clear();
        oldItems.clear();
    }

    /**
     * All returns the live combined list, while each category returns a fresh copy. Old, or any
     * other type, gets a new empty list; old items are read through getOldItems.
     */
    public final ArrayList<TrackInfo> getItemsByType(PackageCategory type) {
        if (type == PackageCategory.All) {
            return allItems;
        }
        if (type == PackageCategory.Shipping) {
            return new ArrayList<>(shippingItems.values());
        }
        if (type == PackageCategory.PickUp) {
            return new ArrayList<>(pickUpItems.values());
        }
        if (type == PackageCategory.Delivery) {
            return new ArrayList<>(deliveryItems.values());
        }

        return new ArrayList<>();
    }

    // Prefers a followed package in status -10, 10 or 30, else the one with the highest id in those statuses.
    public final TrackInfo getFocusItem() {
        // uniqueItems is a HashMap, so when several followed items qualify, which one is returned
        // follows the map's iteration order. When no item has a qualifying status, null is
        // returned.
        for (TrackInfo item : uniqueItems.values()) {
            if (item == null || (item.postStatus != -10 && item.postStatus != 10 && item.postStatus != 30)) {
                continue;
            }
            if (item.follow == 1) {
                return item;
            }
        }

        TrackInfo focusItem = null;
        for (TrackInfo item : uniqueItems.values()) {
            if (item == null || (item.postStatus != -10 && item.postStatus != 10 && item.postStatus != 30)) {
                continue;
            }

            if (focusItem == null || focusItem.id < item.id) {
                focusItem = item;
            }
        }

        return focusItem;
    }

    /**
     * Removes the item from uniqueItems and from the category map its current postStatus points
     * to, and posts that category's snapshot.
     */
    public final void removeItem(TrackInfo item) {
        uniqueItems.remove(item.GetUniqueId());
        switch (item.postStatus) {
            case -10:
            case 0:
            case 10:
            case 20:
            case 35:
            case 50:
                shippingItems.remove(item.id);
                EventBus.getDefault().post(new ShippingData(PackageCategory.Shipping, new ArrayList<>(shippingItems.values())));
                break;
            case 30:
                pickUpItems.remove(item.id);
                EventBus.getDefault().post(new ShippingData(PackageCategory.PickUp, new ArrayList<>(pickUpItems.values())));
                break;
            case 40:
                deliveryItems.remove(item.id);
                EventBus.getDefault().post(new ShippingData(PackageCategory.Delivery, new ArrayList<>(deliveryItems.values())));
                break;
        }

        // A status-40 item may sit in oldItems rather than deliveryItems, so oldItems is checked
        // separately from the status switch.
        if (oldItems.containsKey(item.id)) {
            oldItems.remove(item.id);
            EventBus.getDefault().post(new ShippingData(PackageCategory.Old, new ArrayList<>(oldItems.values())));
        }

        EventBus.getDefault().post(new ShippingInfoUpdate(item, ShippingInfoUpdate.Operate.Delete));

        // Removes the first element of allItems that equals the item, then posts the same live
        // list instance.
        allItems.remove(item);
        EventBus.getDefault().post(new ShippingData(PackageCategory.All, allItems));
    }

    public final void reload() {
        // The values are copied first because resetItems clears uniqueItems before it reads the
        // list. Passing the live view would rebuild from nothing. The rebuild also re-evaluates
        // the three-day old cutoff.
        resetItems(new ArrayList<>(uniqueItems.values()));
    }

    /**
     * Pins or unpins the id, persists the order and updates the matching item's pin flag. For
     * example, with ["12","7"] pinned, toggling 5 gives ["5","12","7"], which is stored as
     * "5_12_7".
     */
    public final void togglePin(long id) {
        String trackId = id + "";
        boolean isPinned = false;
        if (topTrackingIds.contains(trackId)) {
            isPinned = false;
            topTrackingIds.remove(trackId);
        } else {
            isPinned = true;
            topTrackingIds.add(0, trackId);
        }

        StringBuilder topTrackings = new StringBuilder();
        for (int j = 0; j < topTrackingIds.size(); j++) {
            topTrackings.append(topTrackingIds.get(j));
            if (j != topTrackingIds.size() - 1) {
                topTrackings.append("_");
            }
        }

        PrefsHelper.putString("sp_top_tracking", topTrackings.toString());

        for (TrackInfo info : uniqueItems.values()) {
            if (info.id == id) {
                info.pin = isPinned;
                // notify false replaces the item in place, so allItems is not re-sorted here.
                updateItem(info, false);
                break;
            }
        }
    }

    /**
     * Does nothing while loading is true. It first posts the Start event and a sticky loading
     * event.
     */
    public final void fetchFullList() {
        if (loading) {
            return;
        }

        EventBus.getDefault().post(new QueryShipping(QueryShipping.State.Start));
        EventBus.getDefault().postSticky(new HomeLoadingEvent(true));

        // When nothing is in memory, the cached list is loaded first, so the screens have data
        // while the full-list request runs.
        if (uniqueItems.isEmpty()) {
            resetItems(loadCachedTrackInfo());
            TheApplication.instance.startResidentService();
        }

        ShopApi api = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
        api.getTrackByUser("full").enqueue(new TrackInfoCallback(TrackingManager.this));
    }

    /**
     * A null info is ignored. With notify true, the item is stored and reload rebuilds every
     * category, so a changed status moves the item. With notify false, matching entries are
     * replaced in place, and a changed status leaves the item in its old category.
     */
    public final void updateItem(TrackInfo info, boolean notify) {
        if (info == null) {
            return;
        }

        if (notify) {
            EventBus.getDefault().post(new ShippingInfoUpdate(info, ShippingInfoUpdate.Operate.Update));
            uniqueItems.put(info.GetUniqueId(), info);
            reload();
            return;
        }

        for (int i = 0; i < allItems.size(); i++) {
            TrackInfo item = allItems.get(i);
            // Header rows (listType not 0) are skipped. Only real packages are matched.
            if (item.listType != 0) {
                continue;
            }

            // An entry matches on the same postCode and shipping1, or on the same id. It is
            // replaced at the same index, so its position is kept.
            if ((item.postCode.equals(info.postCode) && item.shipping1.equals(info.shipping1)) || item.id == info.id) {
                allItems.remove(item);
                allItems.add(i, info);
                EventBus.getDefault().post(new ShippingData(PackageCategory.All, allItems));
                break;
            }
        }

        List<TrackInfo> values = new ArrayList<>(shippingItems.values());
        for (TrackInfo item : values) {
            if ((item.postCode.equals(info.postCode) && item.shipping1.equals(info.shipping1)) || item.id == info.id) {
                // The replacement is stored under the existing entry's id, which can differ from
                // info.id when the match came from postCode and shipping1.
                shippingItems.put(item.id, info);
                EventBus.getDefault().post(new ShippingData(PackageCategory.Shipping, new ArrayList<>(shippingItems.values())));
                break;
            }
        }

        values = new ArrayList<>(pickUpItems.values());
        for (TrackInfo item : values) {
            if ((item.postCode.equals(info.postCode) && item.shipping1.equals(info.shipping1)) || item.id == info.id) {
                pickUpItems.put(item.id, info);
                EventBus.getDefault().post(new ShippingData(PackageCategory.PickUp, new ArrayList<>(pickUpItems.values())));
                break;
            }
        }

        values = new ArrayList<>(deliveryItems.values());
        for (TrackInfo item : values) {
            if ((item.postCode.equals(info.postCode) && item.shipping1.equals(info.shipping1)) || item.id == info.id) {
                deliveryItems.put(item.id, info);
                EventBus.getDefault().post(new ShippingData(PackageCategory.Delivery, new ArrayList<>(deliveryItems.values())));
                break;
            }
        }

        values = new ArrayList<>(oldItems.values());
        for (TrackInfo item : values) {
            if ((item.postCode.equals(info.postCode) && item.shipping1.equals(info.shipping1)) || item.id == info.id) {
                oldItems.put(item.id, info);
                EventBus.getDefault().post(new ShippingData(PackageCategory.Old, new ArrayList<>(oldItems.values())));
                break;
            }
        }

        // Both paths finish by posting Update and storing info under its unique id.
        EventBus.getDefault().post(new ShippingInfoUpdate(info, ShippingInfoUpdate.Operate.Update));
        uniqueItems.put(info.GetUniqueId(), info);
        TheApplication.instance.startResidentService();
    }

    public final ArrayList<TrackInfo> getUniqueItems() {
        return new ArrayList<>(uniqueItems.values());
    }

    public final ArrayList<TrackInfo> getOldItems() {
        return new ArrayList<>(oldItems.values());
    }

    // Builds the combined list, each non-empty group preceded by a header item of its list type.
    public final void rebuildAllList() {
        // Groups appear in the order pick-up, shipping, delivery, and old items are left out. For
        // example, 2 pick-up, 0 shipping and 1 delivery give [header 1, p, p, header 3, d].
        allItems.clear();
        if (!CollectionUtils.isEmpty(pickUpItems.values())) {
            TrackInfo title = new TrackInfo();
            title.listType = 1;
            allItems.add(title);
        }

        List<TrackInfo> sortItems = new ArrayList<>(pickUpItems.values());
        sortItems(sortItems);
        allItems.addAll(sortItems);

        if (!CollectionUtils.isEmpty(shippingItems.values())) {
            TrackInfo title = new TrackInfo();
            title.listType = 2;
            allItems.add(title);
        }

        sortItems = new ArrayList<>(shippingItems.values());
        sortItems(sortItems);
        allItems.addAll(sortItems);

        if (!CollectionUtils.isEmpty(deliveryItems.values())) {
            TrackInfo title = new TrackInfo();
            title.listType = 3;
            allItems.add(title);
        }

        sortItems = new ArrayList<>(deliveryItems.values());
        sortItems(sortItems);
        allItems.addAll(sortItems);
    }

    /**
     * A null list leaves every collection empty, and null elements are skipped. A repeated unique
     * id overwrites the earlier entry in uniqueItems, while the category maps are keyed by id.
     */
    public final void resetItems(List<TrackInfo> list) {
        clearAll();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                TrackInfo item = list.get(i);
                if (item == null) {
                    continue;
                }

                uniqueItems.put(item.GetUniqueId(), item);
                addItem(item, false);
            }
        }

        rebuildAllList();
        // The snapshots are posted sticky, so subscribers that register later still receive the
        // latest state of each category.
        EventBus.getDefault().postSticky(new ShippingData(PackageCategory.Shipping, new ArrayList<>(shippingItems.values())));
        EventBus.getDefault().postSticky(new ShippingData(PackageCategory.PickUp, new ArrayList<>(pickUpItems.values())));
        EventBus.getDefault().postSticky(new ShippingData(PackageCategory.Delivery, new ArrayList<>(deliveryItems.values())));
        EventBus.getDefault().postSticky(new ShippingData(PackageCategory.Old, new ArrayList<>(oldItems.values())));
        EventBus.getDefault().postSticky(new ShippingData(PackageCategory.All, allItems));
    }
}
