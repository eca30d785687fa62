/*
 * Runs one animation frame. It records the frame time and steps every registered callback in the
 * shared e_2 state that is not still waiting out a start delay. Each result is clamped and checked
 * for having settled, the list is then compacted, and the scheduler is asked for another frame
 * while callbacks remain. The e_2 state is reached through the scheduler's target, the a object
 * that e_2 builds with itself as target.
 */
package androidx.dynamicanimation.animation;

import android.os.SystemClock;
import android.view.Choreographer;

import collection.CompactMap;

import java.util.ArrayList;

public final class c_2 implements Choreographer.FrameCallback {
    public final d_2 a;

    public c_2(d_2 scheduler) {
        this.a = scheduler;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        a dispatcher = (a) a.target;
        ((e_2) dispatcher.b).e = SystemClock.uptimeMillis();
        e_2 handler = (e_2) dispatcher.b;
        long currentTime = handler.e;
        long now = SystemClock.uptimeMillis();
        int i = 0;
        ArrayList callbacks;
        // The size is read again on each pass, so callbacks added during this frame are stepped in
        // the same frame.
        while (true) {
            callbacks = handler.b;
            if (i >= callbacks.size()) {
                break;
            }
            b_2 callback = (b_2) callbacks.get(i);
            // Null slots are left in place until after the loop, which keeps the indexes stable
            // while iterating.
            if (callback != null) {
                CompactMap delays = handler.a;
                Long commitTime = (Long) delays.getOrDefault(callback, null);
                if (commitTime != null) {
                    // Callbacks whose start delay has not passed yet are skipped this frame.
                    if (commitTime >= now) {
                        i++;
                        continue;
                    }
                    // Once its delay has passed, the entry is dropped, so later frames skip the
                    // map lookup.
                    delays.remove(callback);
                }
                k_2 anim = (k_2) callback;
                long lastTime = anim.i;
                // A last time of zero marks the first frame. Only the time is recorded and the
                // current value is pushed through anim.b, with no step taken.
                if (lastTime == 0L) {
                    anim.i = currentTime;
                    anim.b(anim.b);
                } else {
                    long deltaT = currentTime - lastTime;
                    anim.i = currentTime;
                    g_2 result;
                    if (anim.n != Float.MAX_VALUE) {
                        // A pending final position is applied halfway through the frame.
                        l_2 firstUpdater = anim.m;
                        double previousFinal = firstUpdater.i;
                        // For a deltaT of 16 this runs two 8 ms steps, the second toward anim.n. A
                        // deltaT of 17 also gives two 8 ms steps, because of integer division.
                        long halfDelta = deltaT / 2L;
                        g_2 midResult = firstUpdater.a(anim.b, anim.a_2, halfDelta);
                        l_2 secondUpdater = anim.m;
                        secondUpdater.i = anim.n;
                        // Setting the field back to Float.MAX_VALUE marks the pending value as
                        // used, so the next frame takes the single-step path.
                        anim.n = Float.MAX_VALUE;
                        result = secondUpdater.a(midResult.a, midResult.b, halfDelta);
                    } else {
                        result = anim.m.a(anim.b, anim.a_2, deltaT);
                    }
                    anim.b = result.a;
                    anim.a_2 = result.b;
                    float value = anim.b = Math.min(anim.b = Math.max(anim.b, anim.h), anim.g);
                    float velocity = anim.a_2;
                    l_2 updater = anim.m;
                    updater.getClass();
                    boolean isAtEquilibrium = true;
                    // The value counts as settled only when both the speed and the distance to
                    // updater.i are below their thresholds. It then snaps exactly to updater.i and
                    // the velocity becomes zero.
                    if (Math.abs(velocity) < updater.e && Math.abs(value - (float) updater.i) < updater.d) {
                        anim.b = (float) anim.m.i;
                        anim.a_2 = 0.0f;
                    } else {
                        isAtEquilibrium = false;
                    }
                    // The value is clamped again, because the snapped value may lie outside the
                    // anim.h to anim.g range.
                    anim.b(anim.b = Math.max(anim.b = Math.min(anim.b, anim.g), anim.h));
                    if (isAtEquilibrium) {
                        anim.a();
                    }
                }
            }
            i++;
        }
        if (handler.f) {
            // Removing from the back keeps the unvisited indexes valid. Flag f says that null
            // slots are waiting to be removed.
            for (int i2 = callbacks.size() - 1; i2 >= 0; i2--) {
                if (callbacks.get(i2) == null) {
                    callbacks.remove(i2);
                }
            }
            handler.f = false;
        }
        // The next frame is posted only while callbacks remain, so an empty list stops the loop.
        // The scheduler is created on first need.
        if (((e_2) dispatcher.b).b.size() > 0) {
            e_2 activeHandler = (e_2) dispatcher.b;
            if (activeHandler.d == null) {
                activeHandler.d = new d_2(activeHandler.c);
            }
            activeHandler.d.r();
        }
    }
}
