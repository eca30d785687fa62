/*
 * RecyclerView decoration that reserves space after each item from the fourth adapter position on.
 * It draws the divider drawable beside or below every attached child. Orientation 1 draws vertical
 * bars at each child's right edge. Any other value draws horizontal lines under each child, inset
 * by startDp and endDp.
 */
package app.storage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import util.DimenUtils;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * startDp and endDp are dp insets from the left and right padding for horizontal lines. They
     * are converted with DimenUtils.dpToPx at draw time, and both start at 0.
     */
    public int endDp;
    public final Drawable divider;
    public final int orientation;
    public int startDp = 0;

    public DividerItemDecoration(Context context) {
        this.endDp = 0;
        // divider drawable resource
        this.divider = ContextCompat.getDrawable(context, 2131165553);
        // orientation is final and set only here, so it stays 0 and the branches for values other
        // than 1 run.
        this.orientation = 0;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).getChildCount();
        } else {
            view.getTransitionName();
        }
        // the first three items get no divider
        if (position < 3) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int orientation = this.orientation;
        Drawable drawable = this.divider;
        // The inset is the drawable's intrinsic width, placed at the bottom for orientation 1 and
        // at the right otherwise.
        if (orientation == 1) {
            outRect.set(0, 0, 0, drawable.getIntrinsicWidth());
        } else {
            outRect.set(0, 0, drawable.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int orientation = this.orientation;
        Drawable drawable = this.divider;
        int index = 0;
        if (orientation == 1) {
            int paddingTop = parent.getPaddingTop();
            int height = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            while (index < childCount) {
                View childAt = parent.getChildAt(index);
                int right = childAt.getRight() + ((RecyclerView.LayoutParams) childAt.getLayoutParams()).rightMargin;
                drawable.setBounds(right, paddingTop, drawable.getIntrinsicHeight() + right, height);
                drawable.draw(canvas);
                index++;
            }
            return;
        }
        int paddingLeft = parent.getPaddingLeft() + DimenUtils.dpToPx(this.startDp);
        int right = parent.getWidth() - parent.getPaddingRight() - DimenUtils.dpToPx(this.endDp);
        int childCount = parent.getChildCount();
        while (index < childCount) {
            View childAt = parent.getChildAt(index);
            // Each line starts after the child's bottom margin. A child ending at 200 px with an 8
            // px margin and a 2 px tall drawable gets bounds from 208 to 210.
            int bottom = childAt.getBottom() + ((RecyclerView.LayoutParams) childAt.getLayoutParams()).bottomMargin;
            drawable.setBounds(paddingLeft, bottom, right, drawable.getIntrinsicHeight() + bottom);
            drawable.draw(canvas);
            index++;
        }
    }
}
