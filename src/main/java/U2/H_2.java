/*
 * Factory whose f builds an I_2 from the string when c is 0, and an i3.C_2 from both arguments for
 * any other c.
 */
package U2;

public final class H_2 extends androidx.appcompat.app.E_2 {
    public final int c;

    public H_2(int i) {
        super();
        c = i;
    }

    @Override
    public final i3.f_2 f(int i, String s) {
        switch (c) {
            case 0:
                return new I_2(s);
            default:
                return new i3.C_2(i, s);
        }
    }
}
