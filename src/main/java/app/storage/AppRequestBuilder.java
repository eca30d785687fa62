/*
 * Subclass of l_2 whose overrides call the inherited logic and cast the result back to
 * AppRequestBuilder, so chained option calls keep this type. A few overrides route to other
 * inherited members instead of their own super counterpart, and j sets field H directly. Instances
 * come from AppRequestManager.a, which passes the manager's fields to the constructor.
 */
package app.storage;

import android.content.Context;

import b1.o_2;

import com.bumptech.glide.l_2;

import i1.m_2;
import i1.n_2;

public final class AppRequestBuilder extends l_2 {
    public AppRequestBuilder(com.bumptech.glide.b_2 glide, com.bumptech.glide.n_2 requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final q1.a A() {
        // Each cast holds only while the inherited method returns an AppRequestBuilder. Any other
        // object makes it throw ClassCastException.
        return (AppRequestBuilder) super.A();
    }

    @Override
    public final l_2 B(q1.f_2 listener) {
        return (AppRequestBuilder) super.B(listener);
    }

    @Override
    public final l_2 C_3(q1.a options) {
        return (AppRequestBuilder) super.C_3(options);
    }

    @Override
    public final l_2 E_3() {
        return (AppRequestBuilder) super.E_3();
    }

    /**
     * H and J both pass their argument to the inherited K, not to their own super versions.
     */
    @Override
    public final l_2 H(Y0.a source) {
        return (AppRequestBuilder) K(source);
    }

    @Override
    public final l_2 I(Integer num) {
        return (AppRequestBuilder) super.I(num);
    }

    @Override
    public final l_2 J(String str) {
        return (AppRequestBuilder) K(str);
    }

    /**
     * a forwards to super.C_3, so a and C_3 give the same result for the same options.
     */
    @Override
    public final q1.a a(q1.a options) {
        return (AppRequestBuilder) super.C_3(options);
    }

    @Override
    public final q1.a c() {
        return (AppRequestBuilder) super.c();
    }

    /**
     * clone and d_3 both go through super.E_3, matching E_3 itself.
     */
    @Override
    public final Object clone() {
        return (AppRequestBuilder) super.E_3();
    }

    @Override
    public final q1.a d_3() {
        return (AppRequestBuilder) super.E_3();
    }

    @Override
    public final q1.a e(Class cls) {
        return (AppRequestBuilder) super.e(cls);
    }

    @Override
    public final q1.a f(o_2 value) {
        return (AppRequestBuilder) super.f(value);
    }

    /**
     * n_2 here is the imported i1.n_2, not the com.bumptech.glide.n_2 in the constructor. The call
     * goes through this class's t override.
     */
    @Override
    public final q1.a g(m_2 value) {
        return (AppRequestBuilder) t(n_2.f, value);
    }

    @Override
    public final q1.a h() {
        return (AppRequestBuilder) super.h();
    }

    @Override
    public final q1.a j() {
        // Unlike the other overrides, j never calls the superclass: it only sets the inherited
        // field H and returns this same builder.
        this.H = true;
        return this;
    }

    @Override
    public final q1.a k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public final q1.a l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public final q1.a m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final q1.a o(int first, int second) {
        return (AppRequestBuilder) super.o(first, second);
    }

    @Override
    public final q1.a p(int value) {
        return (AppRequestBuilder) super.p(value);
    }

    @Override
    public final q1.a q() {
        return (AppRequestBuilder) super.q();
    }

    @Override
    public final q1.a t(Z0.k_2 option, m_2 value) {
        return (AppRequestBuilder) super.t(option, value);
    }

    @Override
    public final q1.a u(Z0.h_2 key) {
        return (AppRequestBuilder) super.u(key);
    }

    @Override
    public final q1.a v() {
        return (AppRequestBuilder) super.v();
    }

    @Override
    public final q1.a x(i1.e_2 transformation) {
        // x delegates to the inherited w with true as its second argument.
        return (AppRequestBuilder) w(transformation, true);
    }
}
