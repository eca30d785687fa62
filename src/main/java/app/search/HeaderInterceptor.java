/*
 * Adds each entry of the header map given at construction to every request sent through the OkHttp
 * client, then continues the chain; search fills that map with its signed headers and the
 * Authorization value.
 */
package app.search;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final Map headers;

    public HeaderInterceptor(TreeMap treeMap) {
        this.headers = treeMap;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a name already on the request is sent twice.
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            String name = (String) entry.getKey();
            String value = (String) entry.getValue();
            requestBuilder.addHeader(name, value);
        }
        return chain.proceed(requestBuilder.build());
    }
}
