package app.search;

import c4.H_2;
import c4.I_2;
import c4.U_2;
import c4.a0_2;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Adds every stored header to each outgoing request before passing it on; a TreeMap supplies them
 * in sorted name order.
 */
public final class HeaderInterceptor implements I_2 {
    public final Map headers;

    public HeaderInterceptor(TreeMap treeMap) {
        this.headers = treeMap;
    }

    @Override
    public final a0_2 intercept(H_2 chain) {
        U_2 requestBuilder = chain.request().b();
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            String name = (String) entry.getKey();
            String value = (String) entry.getValue();
            requestBuilder.c.a(name, value);
        }
        return chain.proceed(requestBuilder.a());
    }
}
