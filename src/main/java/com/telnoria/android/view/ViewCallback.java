package com.telnoria.android.view;

/**
 * What the items of a shipment's MenuView do.
 */
public interface ViewCallback {
    void onEditMemo();

    void onDelete();
}
