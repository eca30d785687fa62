/*
 * Carries a VerifySubRsp together with success and restore flags. The three-argument constructor
 * sets all three fields; the two-argument one sets only success and the response, leaving
 * mIsRestore false.
 */
package com.telnoria.android.event;

import com.telnoria.android.model.VerifySubRsp;

public class GPPurchaseVerifyEvent {

    public VerifySubRsp mVerifySubRsp;
    public boolean mIsRestore;
    public boolean mSuccess;

    public GPPurchaseVerifyEvent(VerifySubRsp verifySubRsp, boolean isSuccess, boolean isRestore) {
        mVerifySubRsp = verifySubRsp;
        mIsRestore = isRestore;
        mSuccess = isSuccess;
    }

    public GPPurchaseVerifyEvent(boolean isSuccess, VerifySubRsp verifySubRsp) {
        mSuccess = isSuccess;
        mVerifySubRsp = verifySubRsp;
    }

}
