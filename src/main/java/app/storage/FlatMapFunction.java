package app.storage;

import com.telnoria.android.manager.RequestMapper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class FlatMapFunction implements Function {
    /**
     * This instance, retryCount included, is handed to each RequestMapper created in apply.
     */
    public int retryCount = 0;

    @Override
    public final Object apply(Object upstream) {
        // The upstream must be an Observable, or the cast throws ClassCastException. Each item is
        // flat-mapped through a new RequestMapper(this, 2).
        return ((Observable) upstream).flatMap(new RequestMapper(this, 2));
    }
}
