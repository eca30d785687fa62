/*
 * Two-state result, Success or Failed, that GPProductEvent uses as its load status.
 */
package com.telnoria.android.event;

public enum SubProductLoadState {
    Success,
    Failed
}
