/*
 * Request body for verifying a subscription purchase, built in one step through the constructor.
 * It carries the device, product, package name, verify token and an os code.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class SubVerify {
    @SerializedName("device_id")
    public String mDeviceId;
    @SerializedName("product_id")
    public String mProductId;
    @SerializedName("package_name")
    public String mPackageName;
    @SerializedName("verify_token")
    public String mVerifyToken;
    @SerializedName("os")
    public int mOs;

    /**
     * The parameter order differs from the field order: os comes before packageName. Callers must
     * pass the token fourth and the package name last.
     */
    public SubVerify(String deviceId, String productId, String verifyToken, int os, String packageName) {
        this.mDeviceId = deviceId;
        this.mProductId = productId;
        this.mVerifyToken = verifyToken;
        this.mOs = os;
        this.mPackageName = packageName;
    }
}
