/*
 * Holds a URL, a platform number and a JS string; the constructor leaves the JS string null for
 * later assignment.
 */
package com.telnoria.android.model;

public class JsConfig {

    public String mUrl;
    public String mJs;
    public int    mPlatform;

    public JsConfig(String url, int platform) {
        mUrl = url;
        mPlatform = platform;
    }
}
