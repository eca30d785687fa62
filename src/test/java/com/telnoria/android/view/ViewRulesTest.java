package com.telnoria.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void checkGroupKeepsAtMostOneChoice() {
        MyCheckGroup group = new MyCheckGroup(activity, null);
        List<Integer> told = new ArrayList<>();
        group.setOptions(Arrays.asList("Date", "Amount", "Brand"));
        group.setRadiaCheckListen((g, index) -> told.add(index));
        group.getChildAt(0).performClick();
        group.getChildAt(2).performClick();
        assertFalse(((CheckBox) group.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) group.getChildAt(2)).isChecked());
        group.getChildAt(2).performClick();
        assertFalse(((CheckBox) group.getChildAt(2)).isChecked());
        assertEquals(Arrays.asList(0, 2, -1), told);
    }

    @Test
    public void slidingLayoutClosesOnlyAfterALongSlide() {
        SlidingLayout layout = new SlidingLayout(activity, null, 0);
        layout.scroller = new Scroller(activity);
        layout.activity = activity;
        int[] clicks = {0};
        View content = new View(activity);
        content.setOnClickListener(v -> clicks[0]++);
        layout.addView(content);
        activity.setContentView(layout);
        ShadowLooper.idleMainLooper();
        int w = layout.getWidth();

        slide(layout, w * 0.9f, w * 0.9f);
        assertEquals(1, clicks[0]);
        slide(layout, w * 0.9f, w * 0.75f);
        assertEquals(0, layout.getScrollX());
        assertFalse(activity.isFinishing());
        slide(layout, w * 0.9f, w * 0.1f);
        assertTrue(activity.isFinishing());
        assertEquals(1, clicks[0]);
    }

    private static void slide(SlidingLayout layout, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float[] xs = {from, (from + to) / 2, to};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
        for (float x : xs) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to, 100, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void recyclerViewAsksForEachPageOnceUntilTheLast() {
        MyRecyclerView list = new MyRecyclerView(activity, null);
        MyLoadMoreView footer = new MyLoadMoreView(activity);
        int[] asked = {0};
        list.addFooterView(footer);
        list.setLoadMoreView(footer);
        list.setLoadMoreListener(() -> asked[0]++);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public int getItemCount() { return 3; }
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return new RecyclerView.ViewHolder(new TextView(activity)) { }; }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
        });
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        assertEquals(footer, list.getChildAt(3));

        list.loadMore();
        list.loadMore();
        assertEquals(1, asked[0]);
        list.loadMoreFinish(false, true);
        list.loadMore();
        assertEquals(2, asked[0]);
        list.loadMoreFinish(true, false);
        list.loadMore();
        assertEquals(2, asked[0]);
        assertEquals(activity.getString(com.telnoria.android.R.string.my_load_more_end), footer.textView.getText().toString());
    }
}
