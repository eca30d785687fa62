package com.telnoria.android.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;

import app.search.HeaderInterceptor;

import java.util.TreeMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend's Retrofit client. The address is the string api_base_url (this machine) unless baseUrl is set;
 * with withToken each request carries the session token in the "token" header.
 */
public final class ApiClientFactory {
    /**
     * Set by a test to reach its own server; null reads the string resource.
     */
    public static String baseUrl;

    private static final OkHttpClient client = new OkHttpClient();

    public static Retrofit createRetrofit(boolean withToken) {
        TreeMap<String, String> headers = new TreeMap<>();
        String token = LoginSessionHolder.session.token;
        if (withToken && !TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl != null ? baseUrl : TheApplication.instance.getString(R.string.api_base_url))
                .client(client.newBuilder().addInterceptor(new HeaderInterceptor(headers)).build())
                // Callbacks run on the main thread, as Retrofit runs them on Android.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }
}
