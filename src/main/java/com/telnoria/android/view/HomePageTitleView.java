package com.telnoria.android.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoria.android.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title on the main screen with a red dot at its top right corner, hidden until something
 * under the tab is unread. The selected tab's title (and icon) shows as selected.
 */
public class HomePageTitleView extends FrameLayout implements IPagerTitleView {
    public final TextView titleView;
    public final ImageView redDotView;

    public HomePageTitleView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(context.getColorStateList(R.color.tab_title_text));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        redDotView = new ImageView(context);
        redDotView.setImageResource(R.drawable.home_page_title_red_dot);
        redDotView.setVisibility(GONE);
        addView(redDotView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setSelected(false);
    }
}
