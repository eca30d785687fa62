// Stand-in for Google Mobile Ads (play-services-ads): hears what an impression paid.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
