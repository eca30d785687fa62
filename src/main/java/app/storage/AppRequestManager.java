/*
 * Request manager subclass that makes every builder it creates an AppRequestBuilder and every
 * options object it stores an AppRequestOptions.
 */
package app.storage;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.l_2;
import com.bumptech.glide.n_2;

public final class AppRequestManager extends n_2 {
    public AppRequestManager(com.bumptech.glide.b_2 glide, n1.f_2 lifecycle,
                             n1.l_2 node, Context context) {
        super(glide, lifecycle, node, context);
    }

    @Override
    public final l_2 a(Class cls) {
        // The inherited fields a and b go into the builder constructor's glide and context slots,
        // with this manager as the request manager.
        return new AppRequestBuilder(this.a, this, cls, this.b);
    }

    @Override
    public final l_2 b() {
        return (AppRequestBuilder) super.b();
    }

    @Override
    public final l_2 c() {
        // c goes through this class's a, so it too yields an AppRequestBuilder.
        return (AppRequestBuilder) a(Drawable.class);
    }

    @Override
    public final l_2 h(Integer num) {
        return (AppRequestBuilder) super.h(num);
    }

    @Override
    public final l_2 i(String str) {
        return (AppRequestBuilder) super.i(str);
    }

    @Override
    public final void n(q1.g_2 options) {
        // Options of another type are merged into a new AppRequestOptions first, so the superclass
        // only ever receives the subclass.
        if (options instanceof AppRequestOptions) {
            super.n(options);
        } else {
            super.n(new AppRequestOptions().merge(options));
        }
    }
}
