/*
 * Posts its single c_2 frame callback to the Choreographer of the thread that built it, and each
 * r() call requests exactly one next frame.
 */
package androidx.dynamicanimation.animation;

import android.view.Choreographer;

import presenter.BasePresenter;

public final class d_2 extends BasePresenter {
    public final Choreographer c;
    public final c_2 d;

    public d_2(a callback) {
        super(callback, 1);
        this.c = Choreographer.getInstance();
        this.d = new c_2(this);
    }

    public final void r() {
        c_2 frameCallback = d;
        this.c.postFrameCallback(frameCallback);
    }
}
