package app.storage;

import com.telnoria.android.manager.ScriptMapper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class FlatMapFunction implements Function {
    /**
     * This instance, index included, is handed to each ScriptMapper created in apply.
     */
    public int index = 0;

    @Override
    public final Object apply(Object upstream) {
        // The upstream must be an Observable, or the cast throws ClassCastException. Each item is
        // flat-mapped through a new ScriptMapper(this, 2).
        return ((Observable) upstream).flatMap(new ScriptMapper(this, 2));
    }
}
