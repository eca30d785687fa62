/*
 * Lists the available languages with the current one marked, and switches the app to a language
 * the user picks. Setup reads the language list and the current code from the shared LanguageStore
 * to build the adapter. changeLanguage saves the choice to the store and to preferences as JSON
 * and applies its locale to the application context. It then restarts the resident service and
 * relaunches the app's launch activity in a cleared task. applyLanguage instead marks the
 * selection again from the store, shows a toast and hides the loading view.
 */
package com.telnoria.android.ui.language;

import app.exec.ToastUtil;
import app.storage.PrefsHelper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.internal.c_2;
import com.google.gson.Gson;
import com.king.zxing.b_2;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.manager.LanguageStore;
import com.telnoria.android.manager.LanguageStoreHolder;
import com.telnoria.android.model.LanguageModel;

import java.util.ArrayList;

import language.LanguageAdapter;

import app.tutorial.ui.DismissClickListener;
import util.LocaleUtils;

public class LanguageActivity extends SimpleActivity {
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public LanguageAdapter adapter;
    public View loadingView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title_text);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        loadingView = findViewById(R.id.loading_layout);
        // Uses the application context, not the activity, for the layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        LanguageStore languageStore = LanguageStoreHolder.store;
        ArrayList languageModels = languageStore.getLanguageList();
        String languageCode = languageStore.getLanguageCode();
        adapter = new LanguageAdapter(languageModels, languageCode);
        recyclerView.setAdapter(adapter);
        adapter.owner = new c_2(this, 24);
        titleView.setText(R.string.setting_language_choose);
        loadingView.setOnClickListener(new DismissClickListener(7));
        backButton.setOnClickListener(new b_2(this, 12));
    }

    public final void changeLanguage(LanguageModel languageModel) {
        ToastUtil.show(R.string.dialog_wait);
        LanguageStore languageStore = LanguageStoreHolder.store;
        languageStore.currentLanguage = languageModel;
        // Saved as JSON under "sp_language_info" so the choice survives the restart below.
        PrefsHelper.putString("sp_language_info", new Gson().toJson(languageStore.currentLanguage));
        Context context = TheApplication.instance.getApplicationContext();
        // The locale goes to the application context, because this activity finishes right after.
        LocaleUtils.apply(context, LanguageStore.toLocale(languageStore.currentLanguage));
        finish();
        // Stop comes before start, so the resident service restarts after the locale has changed.
        TheApplication.instance.stopResidentService();
        TheApplication.instance.startResidentService();
        // Builds the launch intent of this app's own package to restart the app from its entry
        // screen.
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        // Launch intents from the package manager carry FLAG_ACTIVITY_NEW_TASK, so adding this
        // flag clears the old task before the relaunch.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Marks the relaunch as coming from a language change.
        intent.putExtra("open_source", "language");
        startActivity(intent);
    }

    public static void applyLanguage(LanguageActivity activity, String language) {
        // 更新适配器中的选中状态
        activity.adapter.selectedLanguage = LanguageStoreHolder.store.getLanguageCode();
        activity.adapter.notifyDataSetChanged();
        ToastUtil.show(language);
        // Hides the loading view once the selection has been redrawn.
        activity.loadingView.setVisibility(View.GONE);
    }
}
