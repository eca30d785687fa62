package com.telnoria.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnoria.android.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import util.DimenUtils;

/**
 * The footer of a paged list (MyRecyclerView or SwipeRecyclerView): a spinner while the next page
 * loads, then nothing while more pages remain, or the end of the list. The list screens set mode
 * to 1; nothing reads it.
 */
public class MyLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView {
    public int mode;
    public final ProgressBar progressView;
    public final TextView textView;

    public MyLoadMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DimenUtils.dpToPx(12);
        setPadding(padding, padding, padding, padding);
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressView.setVisibility(GONE);
        textView = new TextView(context);
        addView(progressView);
        addView(textView);
    }

    @Override
    public void onLoading() {
        progressView.setVisibility(VISIBLE);
        textView.setText(R.string.my_load_more_loading);
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        progressView.setVisibility(GONE);
        textView.setText(hasMore ? "" : getContext().getString(R.string.my_load_more_end));
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener listener) {
        progressView.setVisibility(GONE);
        textView.setText(R.string.my_load_more_tap);
        setOnClickListener(v -> listener.onLoadMore());
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        progressView.setVisibility(GONE);
        textView.setText(errorMessage);
    }
}
