package addcode;

import android.view.View;


/**
 * Takes a click and does nothing with it, so the covering view it is set on (a loading overlay, a
 * label) keeps the click from the views beneath. The action only tells the callers apart.
 */
public final class ConstantClickListener implements View.OnClickListener {
    public final int action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }

    /**
     * action is fixed at construction, and the listener keeps no reference to a view or an
     * activity.
     */
    public ConstantClickListener(int action) {
        this.action = action;
    }
}
