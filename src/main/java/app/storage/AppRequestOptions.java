/*
 * Options subclass of q1.g_2 that mirrors AppRequestBuilder: each override calls the inherited
 * logic and casts the result back, so chained calls stay typed as AppRequestOptions.
 * AppRequestManager.n relies on merge to turn any other options object into this type before
 * storing it.
 */
package app.storage;

import b1.o_2;

import i1.m_2;
import i1.n_2;

public final class AppRequestOptions extends q1.g_2 {
    @Override
    public final q1.a A() {
        return (AppRequestOptions) super.A();
    }

    /**
     * merge applies other through the inherited a and returns the result cast to
     * AppRequestOptions. A result of any other type throws ClassCastException.
     */
    public final AppRequestOptions merge(q1.g_2 other) {
        return (AppRequestOptions) super.a(other);
    }

    @Override
    public final q1.a a(q1.a other) {
        return (AppRequestOptions) super.a(other);
    }

    @Override
    public final q1.a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        // clone and d_3 both go through super.d_3.
        return (AppRequestOptions) super.d_3();
    }

    @Override
    public final q1.a d_3() {
        return (AppRequestOptions) super.d_3();
    }

    @Override
    public final q1.a e(Class cls) {
        return (AppRequestOptions) super.e(cls);
    }

    @Override
    public final q1.a f(o_2 value) {
        return (AppRequestOptions) super.f(value);
    }

    @Override
    public final q1.a g(m_2 value) {
        // n_2 is the imported i1.n_2, and the value is set through this class's t override.
        return (AppRequestOptions) t(n_2.f, value);
    }

    @Override
    public final q1.a h() {
        return (AppRequestOptions) super.h();
    }

    @Override
    public final q1.a j() {
        // j bypasses the superclass, only setting the inherited field H and returning this.
        this.H = true;
        return this;
    }

    @Override
    public final q1.a k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public final q1.a l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public final q1.a m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public final q1.a o(int first, int second) {
        return (AppRequestOptions) super.o(first, second);
    }

    @Override
    public final q1.a p(int value) {
        return (AppRequestOptions) super.p(value);
    }

    @Override
    public final q1.a q() {
        return (AppRequestOptions) super.q();
    }

    @Override
    public final q1.a t(Z0.k_2 option, m_2 value) {
        return (AppRequestOptions) super.t(option, value);
    }

    @Override
    public final q1.a u(Z0.h_2 key) {
        return (AppRequestOptions) super.u(key);
    }

    @Override
    public final q1.a v() {
        return (AppRequestOptions) super.v();
    }

    @Override
    public final q1.a x(i1.e_2 transformation) {
        // x calls the inherited w with true as its second argument.
        return (AppRequestOptions) w(transformation, true);
    }
}
