package com.telnoria.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Holds a screen's content so that the user can slide it sideways: let go past a third of the
 * width and it slides out and the activity finishes, else it slides back. slidable is true while
 * a slide is under way; scroller and activity are set by the screen.
 */
public class SlidingLayout extends FrameLayout {
    public boolean slidable;
    public Scroller scroller;
    public Activity activity;
    private final int touchSlop;
    private float downX;

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            slidable = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getRawX() - downX) > touchSlop) {
            slidable = true;
        }
        return slidable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                slidable = true;
                scrollTo((int) (downX - event.getRawX()), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                slidable = false;
                int x = getScrollX();
                int target = Math.abs(x) > getWidth() / 3 ? (x > 0 ? getWidth() : -getWidth()) : 0;
                scroller.startScroll(x, 0, target - x, 0);
                postOnAnimation(this::step);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void step() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postOnAnimation(this::step);
        } else if (getScrollX() != 0) {
            activity.finish();
        }
    }
}
