package app.ui.main;

import api.ShopApi;
import app.storage.BaseSubscriber;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.EmptyCommonObserver;
import com.telnoria.android.model.UpdateUserConfig;
import com.telnoria.android.ui.main.MainActivity;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Receives the user config that MainActivity built from a location fix, and sends it to the
 * backend (POST v1/user/config).
 */
public final class UserConfigSubscriber extends BaseSubscriber {
    public final MainActivity activity;
    public final int kind;

    public UserConfigSubscriber(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onNext(Object value) {
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).updateUserConfig((UpdateUserConfig) value)
                .subscribeOn(Schedulers.io())
                .subscribe(new EmptyCommonObserver());
    }
}
