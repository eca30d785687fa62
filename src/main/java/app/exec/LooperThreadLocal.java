package app.exec;

import android.os.Handler;
import android.os.Looper;

public final class LooperThreadLocal extends ThreadLocal {
    // One scheduler per looper thread; threads without a looper get none.
    @Override
    public final Object initialValue() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return com.bumptech.glide.d_2.m();
        }
        // Other looper threads get a scheduler bound to their own looper on the first get().
        if (Looper.myLooper() != null) {
            return new HandlerScheduler(new Handler(Looper.myLooper()));
        }
        return null;
    }
}
