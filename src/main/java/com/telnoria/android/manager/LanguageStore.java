/*
 * Keeps the user's chosen app language and the list of languages offered. The chosen LanguageModel
 * is read lazily from the sp_language_info preference and cached. The offered list is read from
 * the language_support.json asset and returned after a leading follow-system entry.
 * syncLanguageSetting sends a pending sp_language_setting value to the server when the local code
 * differs from the session's language, and LanguageUpdateCallback clears that pending value once
 * the server accepts it.
 */
package com.telnoria.android.manager;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.LanguageModel;
import com.telnoria.android.model.UserLanguage;

import api.ShopApi;
import app.storage.PrefsHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class LanguageStore {
    public LanguageModel currentLanguage;
    public List<LanguageModel> supportedLanguages;

    /**
     * Builds a locale from the model's language, lowercased, and the device's default country
     * rather than the model's own. For example, language EN gives en with the default country. A
     * null model, or an empty language or country, gives the default locale.
     */
    public static Locale toLocale(LanguageModel langinfo) {
        if (langinfo != null && !TextUtils.isEmpty(langinfo.language) && !TextUtils.isEmpty(langinfo.country)) {
            return new Locale(langinfo.language.toLowerCase(), Locale.getDefault().getCountry());
        }
        return Locale.getDefault();
    }

    public LanguageModel getCurrentLanguage() {
        // The preference is parsed only while nothing is cached. An empty preference returns the
        // cache, which is still null.
        if (this.currentLanguage == null) {
            String info = PrefsHelper.prefs.getString("sp_language_info", "");
            if (TextUtils.isEmpty(info)) {
                return this.currentLanguage;
            }
            this.currentLanguage = new Gson().fromJson(info, LanguageModel.class);
        }
        // A model missing its country or language is treated as unset and gives null, although it
        // stays cached.
        if (this.currentLanguage != null && !TextUtils.isEmpty(this.currentLanguage.country) && !TextUtils.isEmpty(this.currentLanguage.language)) {
            return this.currentLanguage;
        }
        return null;
    }

    public String getLanguageCode() {
        LanguageModel currentLanguage = getCurrentLanguage();
        // An unset language yields an empty string, which is what syncLanguageSetting compares
        // against the session.
        if (currentLanguage != null && !TextUtils.isEmpty(currentLanguage.language)
                && !TextUtils.isEmpty(currentLanguage.country)) {
            return currentLanguage.language;
        }
        return "";
    }

    public Locale getCurrentLocale() {
        return toLocale(getCurrentLanguage());
    }

    public ArrayList<LanguageModel> getLanguageList() {
        // The asset is read only while the list is null or empty. LanguageStoreHolder starts it
        // empty, so the first call loads it.
        if (this.supportedLanguages == null || this.supportedLanguages.size() == 0) {
            AssetManager assetManager = TheApplication.instance.getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open("language_support.json"), StandardCharsets.UTF_8))) {
                this.supportedLanguages = (List) new Gson().fromJson(reader, new TypeToken<List<LanguageModel>>() {
                }.getType());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ArrayList<LanguageModel> fullList = new ArrayList();
        // The first entry is a synthetic follow-system choice with an empty language code and the
        // device's country. toLocale maps an empty language to the default locale.
        LanguageModel followLanguage = new LanguageModel();
        followLanguage.language = "";
        followLanguage.localName = TheApplication.instance.getString(R.string.language_follow_system);
        followLanguage.country = Locale.getDefault().getCountry();
        fullList.add(0, followLanguage);
        fullList.addAll(this.supportedLanguages);
        return fullList;
    }

    public void syncLanguageSetting() {
        LoginSession session = LoginSessionHolder.session;
        if (session.loginInfo == null) {
            return;
        }
        // No request is sent when logged out, when the local code already equals the session's
        // language, or when no pending setting is stored.
        if (Objects.equals(getLanguageCode(), session.loginInfo.language)) {
            return;
        }
        String localLangSetting = PrefsHelper.prefs.getString("sp_language_setting", "");
        if (TextUtils.isEmpty(localLangSetting)) {
            return;
        }
        UserLanguage language = new Gson().fromJson(localLangSetting, UserLanguage.class);
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).updateLanguage(language).enqueue(new LanguageUpdateCallback(language));
    }
}
