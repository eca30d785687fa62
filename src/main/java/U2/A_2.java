/*
 * Supplies a new WeakHashMap with initial capacity 32 on each call to c.
 */
package U2;

import java.util.WeakHashMap;

public final class A_2 extends k3.o_2 {
    @Override
    public final Object c() {
        return new WeakHashMap<>(32);
    }
}
