/*
 * Callback contract over x_2: eight methods each take a z_2 context, and C and Q also take a
 * value.
 */
package U2;

public interface F_2 extends x_2 {
    void C(z_2 context, Object value);

    void H(z_2 context);

    void Q(z_2 context, Object value);

    void g(z_2 context);

    void q(z_2 context);

    void u(z_2 context);

    void w(z_2 context);

    void x(z_2 context);
}
