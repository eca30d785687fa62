/*
 * Holds the views of one timeline row and looks them up once so TrackEventAdapter can bind them.
 * These are the dot, arrow and connector icons that draw the timeline, the description, location
 * and date texts, and an action area whose text carries the hint under the first row.
 */
package app.shipping.trackdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.android.R;

public final class TrackEventViewHolder extends RecyclerView.ViewHolder {
    public final ImageView arrowIcon;
    public final LinearLayout actionLayout;
    public final TextView actionText;
    public final TextView dateText;
    public final TextView descText;
    public final ImageView dotIcon;
    /**
     * Shown on every visible row except the last.
     */
    public final ImageView lastIcon;
    public final TextView locationText;

    public TrackEventViewHolder(View view) {
        super(view);
        this.arrowIcon = (ImageView) view.findViewById(R.id.icon_arrow);
        this.dotIcon = (ImageView) view.findViewById(R.id.icon_dot);
        this.lastIcon = (ImageView) view.findViewById(R.id.icon_last);
        this.descText = (TextView) view.findViewById(R.id.track_event_desc);
        this.locationText = (TextView) view.findViewById(R.id.track_event_location);
        this.dateText = (TextView) view.findViewById(R.id.track_event_date);
        this.actionLayout = (LinearLayout) view.findViewById(R.id.pr_action_layout);
        this.actionText = (TextView) view.findViewById(R.id.pr_action_text);
    }
}
