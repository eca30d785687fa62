package com.telnoria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that pages inside a scroll view: the screen calls loadMore when its scroll reaches the
 * end, and loadMoreFinish when the page has come. Footer views follow the items; add them before
 * setAdapter.
 */
public class MyRecyclerView extends RecyclerView {
    public final List<View> footerViews = new ArrayList<>();
    public SwipeRecyclerView.LoadMoreView loadMoreView;
    public SwipeRecyclerView.LoadMoreListener loadMoreListener;
    public boolean isLoadingMore;
    public boolean hasMore = true;

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFooterView(View view) {
        footerViews.add(view);
    }

    public void setLoadMoreView(SwipeRecyclerView.LoadMoreView view) {
        loadMoreView = view;
    }

    public void setLoadMoreListener(SwipeRecyclerView.LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null || footerViews.isEmpty() ? adapter : new ConcatAdapter(adapter, new FooterAdapter()));
    }

    /** Asks for the next page, unless one is on its way or the last has come. */
    public void loadMore() {
        if (isLoadingMore || !hasMore || loadMoreListener == null) {
            return;
        }
        isLoadingMore = true;
        if (loadMoreView != null) {
            loadMoreView.onLoading();
        }
        loadMoreListener.onLoadMore();
    }

    public void loadMoreFinish(boolean dataEmpty, boolean hasMore) {
        isLoadingMore = false;
        this.hasMore = hasMore;
        if (loadMoreView != null) {
            loadMoreView.onLoadFinish(dataEmpty, hasMore);
        }
    }

    /** One row per footer view, across every column. */
    final class FooterAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = footerViews.get(viewType);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            view.setLayoutParams(params);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }
    }
}
