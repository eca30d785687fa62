/*
 * Default F_2 handler that passes every callback it overrides unchanged to the matching z_2
 * context method, with C to N, H to f, Q to p, g to m, q to X, u to s, w to l and x to Y.
 * Subclasses can override only the events they handle.
 */
package U2;

public abstract class G_2 extends y_2 implements F_2 {
    @Override
    public void C(z_2 context, Object value) {
        context.N(value);
    }

    @Override
    public void H(z_2 context) {
        context.f();
    }

    @Override
    public void Q(z_2 context, Object value) {
        context.p(value);
    }

    /**
     * Passes the Throwable onward through V without handling it.
     */
    @Override
    public void d(z_2 context, Throwable cause) {
        context.V(cause);
    }

    @Override
    public void g(z_2 context) {
        context.m();
    }

    @Override
    public void q(z_2 context) {
        context.X();
    }

    @Override
    public void u(z_2 context) {
        context.s();
    }

    @Override
    public void w(z_2 context) {
        context.l();
    }

    @Override
    public void x(z_2 context) {
        context.Y();
    }
}
