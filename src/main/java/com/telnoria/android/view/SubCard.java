package com.telnoria.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A card whose click opens a screen: ClickDispatcher's default kind starts the Intent it is given
 * from the card's context.
 */
public class SubCard extends CardView {
    public SubCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
