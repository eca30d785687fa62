/*
 * Loads carrier reference data from JSON into memory: country configs, carrier match rules and
 * carrier weights, then builds a CarrierGroups that splits the carrier list into local-country,
 * no-country and other groups. Weights and match rules are read first from the app's external
 * files directory and otherwise from bundled assets. Countries and the carrier list always come
 * from assets. loadAllData runs loadCountries, loadMatches and buildCarrierGroups in that order,
 * because grouping reads the country map, and uses the loaded and loading flags to do the work at
 * most once. saveMatches and saveWeights update the in-memory data and write the raw JSON to the
 * files that later loads prefer.
 */
package com.telnoria.android.manager;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.Carrier;
import com.telnoria.android.model.CarrierMatch;
import com.telnoria.android.model.CarrierWeight;
import com.telnoria.android.model.CountryConfig;

import app.core.CarrierGroups;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarrierDataManager {

    //记录所有国家的缩写
    public final HashMap<String, CountryConfig> countries = new HashMap<>();

    //记录所有物流商的所属国家和匹配规则
    public final ArrayList<CarrierMatch> matches = new ArrayList<>();

    //记录所有物流商的权重
    public final HashMap<String, Integer> weights = new HashMap<>();

    //记录排序之后的物流商列表
    public CarrierGroups carrierGroups;

    /**
     * Set true only after all three loading steps in loadAllData finish without an IOException.
     * Once true, loadAllData returns immediately and no longer rebuilds the groups.
     */
    public boolean loaded;
    /**
     * True while loadAllData is running, so a nested call does nothing. It is reset on IOException
     * so that a later call can retry.
     */
    public boolean loading;

    public CarrierDataManager() {
        //读取物流商权重，应用目录下没有缓存文件时从 assets 读取
        File dir = TheApplication.instance.getExternalFilesDir(null);
        // Same file name that saveWeights writes, so weights saved in one run are read here on the
        // next construction instead of the asset copy.
        File file = new File(dir, "carrier_weight.json");
        if (!file.exists()) {
            AssetManager assets;
            assets = TheApplication.instance.getAssets();
            try (InputStreamReader reader = new InputStreamReader(assets.open("carrier_weight.json"), StandardCharsets.UTF_8);
                 BufferedReader bufferedReader = new BufferedReader(reader)) {
                final List<CarrierWeight> list = new Gson().fromJson(bufferedReader, new TypeToken<List<CarrierWeight>>() {
                }.getType());
                // A null or empty parse result leaves weights empty, and every carrier then gets
                // weight 0 in buildCarrierGroups.
                if (!CollectionUtils.isEmpty(list)) {
                    for (CarrierWeight weight : list) {
                        // If a key appears twice, the later entry overwrites the earlier one.
                        weights.put(weight.key, weight.weight);
                    }
                }
            } catch (Exception e) {
                // Any failure, including malformed JSON, is only logged, so the constructor never
                // throws and weights may stay partly or fully empty.
                e.printStackTrace();
            }
        } else {
            try (FileReader reader = new FileReader(file);
                 BufferedReader bufferedReader = new BufferedReader(reader)) {
                final List<CarrierWeight> list = new Gson().fromJson(bufferedReader, new TypeToken<List<CarrierWeight>>() {
                }.getType());
                if (!CollectionUtils.isEmpty(list)) {
                    for (CarrierWeight weight : list) {
                        weights.put(weight.key, weight.weight);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建默认的物流商
     */
    public static Carrier createDefaultCarrier() {
        // Builds a new object on every call, so a caller can change it without affecting other
        // callers.
        final Carrier result = new Carrier();
        result.key = "";
        result.name = TheApplication.instance.getString(R.string.text_select_carrier_default);
        result.localIcon = R.drawable.ic_default_carrier;
        return result;
    }

    /**
     * 把所有物流商分组组合
     */
    public void buildCarrierGroups() throws IOException {
        AssetManager assets;
        assets = TheApplication.instance.getAssets();
        final List<Carrier> carriers;
        // Unlike weights and matches, the carrier list always comes from assets. A failure to open
        // it throws IOException, which propagates to loadAllData.
        try (InputStreamReader reader = new InputStreamReader(assets.open("carrier_config.json"), StandardCharsets.UTF_8);
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            carriers = new Gson().fromJson(bufferedReader, new TypeToken<List<Carrier>>() {
            }.getType());
        }
        final CarrierGroups result = new CarrierGroups(2);
        // The field points to the new object before the loop fills it.
        carrierGroups = result;
        // Compared case-insensitively below. For example, a local code of "us" matches a country
        // whose config code is "US".
        final String countryCode = CarrierGroups.getLocalCountryCode();
        ((List<Carrier>) result.all).clear();
        ((List<Carrier>) result.localGroups).clear();
        ((List<Carrier>) result.noCountryGroups).clear();
        ((List<Carrier>) result.otherGroups).clear();
        // This first sort fixes the order of the all list, because items are appended to all in
        // this loop's order and all is not sorted again.
        Collections.sort(carriers, new CarrierComparator(result));
        for (int i = 0; i < carriers.size(); i++) {
            //设置物流商权重
            final Carrier item = carriers.get(i);
            final String key = item.key;
            // Weights and countries are read through the instance held by CarrierManagerHolder,
            // not through this.
            CarrierDataManager carrierManager = CarrierManagerHolder.carrierManager;
            final HashMap<String, Integer> weightMap = carrierManager.weights;
            int weight = 0;
            if (weightMap.containsKey(key)) {
                // A missing key or a null value gives weight 0. For example, with weights {"a":5},
                // carrier "a" gets 5 and carrier "b" gets 0.
                weight = weightMap.get(key) != null ? weightMap.get(key) : 0;
            }
            // Weights are assigned before the three group sorts at the end of the method run.
            item.weight = weight;
            List<Carrier> group;
            String key1 = item.country;
            final HashMap<String, CountryConfig> map = carrierManager.countries;
            // Turns the carrier's country key into that country's code, or "" when the key is
            // unknown or maps to null.
            String s = map.containsKey(key1) ?
                    (map.get(key1) != null ? map.get(key1).code : "") : "";
            // The local-country test comes first, so a carrier whose country resolves to the local
            // code lands in localGroups before the "-1" check is reached.
            if (s.equalsIgnoreCase(countryCode)) {
                group = (List<Carrier>) result.localGroups;
            } else if (item.country.equals("-1")) {
                group = (List<Carrier>) result.noCountryGroups;
            } else {
                group = (List<Carrier>) result.otherGroups;
            }
            // Each carrier goes into exactly one of the three groups, and also into all and
            // byCode. In byCode a duplicate key overwrites the earlier carrier.
            group.add(item);
            ((Map<String, Carrier>) result.byCode).put(item.key, item);
            ((List<Carrier>) result.all).add(item);
        }
        // Each group is re-sorted on its own after the loop, so a group's order does not depend on
        // the order of all.
        Collections.sort((List<Carrier>) result.localGroups, new CarrierComparator(result));
        Collections.sort((List<Carrier>) result.noCountryGroups, new CarrierComparator(result));
        Collections.sort((List<Carrier>) result.otherGroups, new CarrierComparator(result));
    }

    public void loadAllData() {
        // After one successful load this method is a no-op for the rest of the object's life.
        if (loaded) {
            return;
        }
        if (!loading) {
            loading = true;
            try {
                // Countries must be loaded before buildCarrierGroups, which looks up each
                // carrier's country code. loadMatches handles its own errors and never throws.
                loadCountries();
                loadMatches();
                buildCarrierGroups();
                // Reached only if no step threw, so a failure leaves loaded false and lets a later
                // call retry.
                loaded = true;
                loading = false;
            } catch (IOException e) {
                // An IOException from loadCountries or buildCarrierGroups lands here.
                // loadCountries leaves the map unchanged on that error, because it parses fully
                // before inserting anything.
                e.printStackTrace();
                loading = false;
            }
        }
    }

    public void saveMatches(String jsonString, final List<CarrierMatch> list) {
        // The in-memory rules are replaced by list, and jsonString is written unchanged. The two
        // are not checked against each other, and the next loadMatches reads the file version.
        matches.clear();
        matches.addAll(list);
        File dir = TheApplication.instance.getExternalFilesDir(null);
        File file = new File(dir, "carrier_match.json");
        // If the write fails, the in-memory list has already been replaced, and only the file
        // keeps the old content.
        try {
            FileWriter writer = new FileWriter(file);
            writer.write(jsonString);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveWeights(String jsonString, final List<CarrierWeight> list) {
        // Merges into weights and does not replace them, so keys absent from list keep their old
        // values.
        for (CarrierWeight weight : list) {
            weights.put(weight.key, weight.weight);
        }
        // If the groups were never built, a full load runs now and applies the merged weights to
        // the carriers. If they are already built, the Carrier.weight values inside them are not
        // updated here.
        if (carrierGroups == null) {
            loadAllData();
        }
        File dir = TheApplication.instance.getExternalFilesDir(null);
        // Written to the same file that the constructor prefers over the asset copy.
        File file = new File(dir, "carrier_weight.json");
        try {
            FileWriter writer = new FileWriter(file);
            writer.write(jsonString);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadMatchesFromAssets() {
        AssetManager assets;
        assets = TheApplication.instance.getAssets();
        try (InputStreamReader reader = new InputStreamReader(assets.open("carrier_match.json"), StandardCharsets.UTF_8);
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            final List<CarrierMatch> list = new Gson().fromJson(bufferedReader, new TypeToken<List<CarrierMatch>>() {
            }.getType());
            final ArrayList<CarrierMatch> matchList = matches;
            // The current rules are cleared before refilling, so the result holds only asset
            // entries that have a non-empty key.
            matchList.clear();
            for (int i = 0; i < list.size(); i++) {
                //跳过没有 key 的匹配规则
                final CarrierMatch item = list.get(i);
                if (!TextUtils.isEmpty(item.key)) {
                    matchList.add(item);
                }
            }
        } catch (IOException e) {
            // Only IOException is caught here. Gson's JsonSyntaxException is a RuntimeException
            // and propagates to the caller.
            e.printStackTrace();
        }
    }

    public void loadMatches() {
        File dir = TheApplication.instance.getExternalFilesDir(null);
        File file = new File(dir, "carrier_match.json");
        final ArrayList<CarrierMatch> matchList = matches;
        // With no saved file, the asset rules are loaded.
        if (!file.exists()) {
            loadMatchesFromAssets();
        } else {
            try (FileReader reader = new FileReader(file);
                 BufferedReader bufferedReader = new BufferedReader(reader)) {
                final List<CarrierMatch> list = new Gson().fromJson(bufferedReader, new TypeToken<List<CarrierMatch>>() {
                }.getType());
                // Saved rules replace the current list only when the file parses to a non-empty
                // list. Unlike the asset path, entries with an empty key are kept.
                if (!CollectionUtils.isEmpty(list)) {
                    matchList.clear();
                    matchList.addAll(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A fallback for a saved file that holds "[]", is unreadable or fails to parse. Any of
        // these leaves the list empty, so the asset rules are used.
        if (CollectionUtils.isEmpty(matchList)) {
            loadMatchesFromAssets();
        }
    }

    public void loadCountries() throws IOException {
        final AssetManager assets = TheApplication.instance.getAssets();
        final List<CountryConfig> list;
        // Countries are always read from assets, and an IOException propagates to loadAllData.
        try (InputStreamReader reader = new InputStreamReader(assets.open("country_data.json"), StandardCharsets.UTF_8);
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            list = new Gson().fromJson(bufferedReader, new TypeToken<List<CountryConfig>>() {
            }.getType());
        }
        // The map is never cleared, so repeated calls merge the entries, and a duplicate key keeps
        // the last entry read.
        for (CountryConfig item : list) {
            countries.put(item.key, item);
        }
    }
}
