/*
 * Shared frame-stepping state: the callback list, per-callback start times, frame time, a
 * pending-null flag and a scheduler created on first need.
 */
package androidx.dynamicanimation.animation;

import collection.CompactMap;

import java.util.ArrayList;

public final class e_2 {
    public static final ThreadLocal g = new ThreadLocal<>();
    public d_2 d;
    public final CompactMap a = new CompactMap();
    public final ArrayList b = new ArrayList();
    public final a c = new a(this, 0);
    public long e = 0;
    public boolean f = false;
}
