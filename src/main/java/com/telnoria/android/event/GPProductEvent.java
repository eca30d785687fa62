/*
 * Carries a SubProductLoadState; the one-argument constructor leaves mFailedReason null, and the
 * two-argument one also stores a failure reason.
 */
package com.telnoria.android.event;

public class GPProductEvent {

    public String mFailedReason;
    public SubProductLoadState mLoadStatus;

    public GPProductEvent(SubProductLoadState loadStatus) {
        mLoadStatus = loadStatus;
    }

    public GPProductEvent(SubProductLoadState loadStatus, String failedReason) {
        mLoadStatus = loadStatus;
        mFailedReason = failedReason;
    }
}
