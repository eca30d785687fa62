package com.telnoria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of options of which at most one is checked: checking one unchecks the others, and
 * tapping the checked one clears the group.
 */
public class MyCheckGroup extends LinearLayout {
    public List<String> options = new ArrayList<>();
    public OnRadioCheckListener listener;

    public MyCheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOptions(List<String> options) {
        this.options = options;
        removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            CheckBox box = new CheckBox(getContext());
            box.setText(options.get(i));
            final int index = i;
            // The box has already toggled itself when this runs.
            box.setOnClickListener(v -> select(((CheckBox) v).isChecked() ? index : -1));
            addView(box);
        }
    }

    public void setRadiaCheckListen(OnRadioCheckListener listener) {
        this.listener = listener;
    }

    /** Checks option index alone (-1 checks none) and tells the listener. */
    public void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((CheckBox) getChildAt(i)).setChecked(i == index);
        }
        if (listener != null) {
            listener.onRadioCheck(this, index);
        }
    }
}
