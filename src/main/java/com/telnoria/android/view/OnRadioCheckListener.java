package com.telnoria.android.view;

/**
 * Told when the choice in a MyCheckGroup changes; index is -1 when the group has no choice left.
 */
public interface OnRadioCheckListener {
    void onRadioCheck(MyCheckGroup group, int index);
}
