package com.telnoria.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnoria.android.R;

import util.DimenUtils;

/**
 * A button made of an icon and a text (android:src, android:text, android:textColor in the layout)
 * that ripples when touched. Its background comes from the layout.
 */
public class CustomerRippleLayout extends LinearLayout {
    public final ImageView imageView;
    public final TextView textView;

    public CustomerRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        TypedValue ripple = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        setForeground(context.getDrawable(ripple.resourceId));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomerRippleLayout);
        imageView = new ImageView(context);
        imageView.setImageDrawable(a.getDrawable(R.styleable.CustomerRippleLayout_android_src));
        imageView.setVisibility(imageView.getDrawable() == null ? GONE : VISIBLE);
        textView = new TextView(context);
        textView.setText(a.getText(R.styleable.CustomerRippleLayout_android_text));
        textView.setTextColor(a.getColor(R.styleable.CustomerRippleLayout_android_textColor, textView.getCurrentTextColor()));
        textView.setPadding(DimenUtils.dpToPx(8), 0, 0, 0);
        a.recycle();
        addView(imageView);
        addView(textView);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImageShowed(boolean showed) {
        imageView.setVisibility(showed ? VISIBLE : GONE);
    }

    /** colorRes is a colour resource id. */
    public void setButtonTextColor(int colorRes) {
        textView.setTextColor(getContext().getColor(colorRes));
    }
}
