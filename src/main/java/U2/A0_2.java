/*
 * Holder whose constructor stores the given pool in a; the other fields keep Java defaults until
 * assigned.
 */
package U2;

public final class A0_2 {
    public static final l3.s_2 f = l3.s_2.b(new androidx.work.p_2(11));
    public A0_2 b;
    public long c;
    public Q_2 d;
    public Object e;
    public final l3.p_2 a;

    public A0_2(i3.o_2 pool) {
        this.a = pool;
    }
}
