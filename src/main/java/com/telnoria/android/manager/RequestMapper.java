/*
 * An RxJava Function whose apply depends on the mode, with arg supplying the context. Mode 0
 * synchronously downloads the text at the given path. Mode 1 ignores its Long input and returns
 * the Observable held in arg. Any other mode is a retry step that either waits or passes the error
 * on.
 */
package com.telnoria.android.manager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

import api.DownloadApi;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import app.storage.FlatMapFunction;

public final class RequestMapper implements Function {
    public final int mode;
    public final Object arg;

    public RequestMapper(Object arg, int mode) {
        this.mode = mode;
        this.arg = arg;
    }

    // mode 0: 下载文件内容; 1: 返回固定的 Observable; 其他: 失败后延时重试, 最多 3 次
    @Override
    public final Object apply(Object t) throws IOException {
        int mode = this.mode;
        Object arg = this.arg;
        switch (mode) {
            case 0: {
                OkHttpClient okHttpClient = (OkHttpClient) arg;
                String str = (String) t;
                // execute blocks, so this must run off the main thread. The base URL falls back to
                // script_base_url when ApiClientFactory.baseUrl is null, and a null body gives an
                // empty string.
                Response<ResponseBody> response = new Retrofit.Builder().baseUrl(ApiClientFactory.baseUrl != null ? ApiClientFactory.baseUrl : TheApplication.instance.getString(R.string.script_base_url)).client(okHttpClient).build().create(DownloadApi.class).downloadFile(str).execute();
                return (response.body() == null ? "" : response.body().string());
            }
            case 1: {
                Observable observable = (Observable) arg;
                Long l = (Long) t;
                return observable;
            }
            default: {
                FlatMapFunction function = (FlatMapFunction) arg;
                Throwable th = (Throwable) t;
                // The counter lives on the shared FlatMapFunction, so attempts add up across
                // calls. The waits are 10 s, 20 s and 30 s, and the fourth error is passed on.
                int i = function.retryCount + 1;
                function.retryCount = i;
                return (i <= 3 ? Observable.timer(10000 * i, TimeUnit.MILLISECONDS) : Observable.error(th));
            }
        }
    }
}
