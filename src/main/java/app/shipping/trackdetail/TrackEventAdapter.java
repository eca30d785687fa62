/*
 * Shows a shipment's delivery events in a RecyclerView as a timeline, either collapsed or in full
 * depending on showAll. Each row gets the recent-event styling if it is first, and a connector
 * icon unless it is the last visible row. The event date is reformatted for display, and the first
 * row may show a hint chosen from latestEvent's status and timestamps. Changing showAll or events
 * only changes what getItemCount returns; the RecyclerView sees the change once the adapter is
 * notified.
 */
package app.shipping.trackdetail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.R;
import com.telnoria.android.manager.LanguageStore;
import com.telnoria.android.manager.LanguageStoreHolder;
import com.telnoria.android.model.TrackInfoRsp;

import app.util.Preconditions2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TrackEventAdapter extends RecyclerView.Adapter {
    /**
     * Shown in the given order; the first entry is drawn as the most recent event.
     */
    public List events;
    /**
     * The track itself, used only to choose the hint under the first row; if it is null, that hint
     * is hidden.
     */
    public final TrackInfoRsp.TrackInfo latestEvent;
    /**
     * While false, getItemCount is capped at 1; while true, every event is shown.
     */
    public boolean showAll = false;

    public TrackEventAdapter(ArrayList arrayList, TrackInfoRsp.TrackInfo trackInfo) {
        this.events = arrayList;
        this.latestEvent = trackInfo;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrackEventViewHolder(Preconditions2.inflate(parent, R.layout.track_event_item, parent, false));
    }

    @Override
    public final int getItemCount() {
        if (CollectionUtils.isEmpty(this.events)) {
            return 0;
        }
        if (this.showAll) {
            return this.events.size();
        }
        // For example, 5 events while collapsed give 1 row; a null or empty list gives 0, as
        // handled above.
        return Math.min(1, this.events.size());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrackInfoRsp.TrackInfo.DeliveryEvent deliveryEvent;
        TrackEventViewHolder trackEventViewHolder = (TrackEventViewHolder) viewHolder;
        // When collapsed, any row after the first shows the oldest event
        if (this.showAll || this.events.size() <= 1 || position == 0) {
            deliveryEvent = (TrackInfoRsp.TrackInfo.DeliveryEvent) this.events.get(position);
        } else {
            List list = this.events;
            deliveryEvent = (TrackInfoRsp.TrackInfo.DeliveryEvent) list.get(list.size() - 1);
        }
        boolean hasNext = true;
        int lastVisibility = View.INVISIBLE;
        // Reused holders can come from any position, so both branches set the icon, the arrow and
        // the bold text; a holder that was row 0 must lose its bold text when it is bound to a
        // later row.
        if (position == 0) {
            trackEventViewHolder.dotIcon.setImageResource(R.drawable.track_detail_event_recent);
            trackEventViewHolder.arrowIcon.setVisibility(View.INVISIBLE);
            trackEventViewHolder.descText.getPaint().setFakeBoldText(true);
        } else {
            trackEventViewHolder.dotIcon.setImageDrawable(null);
            trackEventViewHolder.dotIcon.setBackgroundResource(R.drawable.track_detail_event_dot);
            trackEventViewHolder.arrowIcon.setVisibility(View.VISIBLE);
            trackEventViewHolder.descText.getPaint().setFakeBoldText(false);
        }
        ImageView imageView = trackEventViewHolder.lastIcon;
        // For example, with 4 rows shown, positions 0 to 2 show the connector and position 3 does
        // not; collapsed, the single row has none.
        if (position >= getItemCount() - 1) {
            hasNext = false;
        }
        if (hasNext) {
            lastVisibility = View.VISIBLE;
        }
        imageView.setVisibility(lastVisibility);
        trackEventViewHolder.descText.setText(deliveryEvent.des);
        if (TextUtils.isEmpty(deliveryEvent.location)) {
            trackEventViewHolder.locationText.setVisibility(View.GONE);
        } else {
            trackEventViewHolder.locationText.setVisibility(View.VISIBLE);
            trackEventViewHolder.locationText.setText(deliveryEvent.location);
        }
        // The date is first parsed as yyyy-MM-dd HH:mm and then, on failure, as
        // yyyy-MM-dd'T'HH:mm:ssZ. Either result is shown as abbreviated month, day, year and
        // 12-hour time with AM/PM in the current app locale. If neither pattern parses, the raw
        // string stays.
        String date = deliveryEvent.date;
        try {
            LanguageStore store = LanguageStoreHolder.store;
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm", store.getCurrentLocale()).parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", store.getCurrentLocale());
            if (parsed != null) {
                date = simpleDateFormat.format(parsed);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
            try {
                LanguageStore store = LanguageStoreHolder.store;
                // The Z pattern expects an RFC 822 offset such as +0800.
                Date parsed2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", store.getCurrentLocale()).parse(date);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMM dd, yyyy hh:mm a", store.getCurrentLocale());
                if (parsed2 != null) {
                    date = simpleDateFormat2.format(parsed2);
                }
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        }
        trackEventViewHolder.dateText.setText(date);
        // The hint appears only on position 0, only when latestEvent is set, and only when the
        // track has no linked order id; every other case hides it.
        if (position != 0 || this.latestEvent == null || (this.latestEvent.userOrderData != null && !TextUtils.isEmpty(this.latestEvent.userOrderData.mOrderId))) {
            trackEventViewHolder.actionLayout.setVisibility(View.GONE);
        } else if (this.latestEvent.createTime > 0 && this.latestEvent.postStatus == -10 && getItemCount() == 1 && System.currentTimeMillis() / 1000 - this.latestEvent.createTime > 86400L) {
            trackEventViewHolder.actionLayout.setVisibility(View.VISIBLE);
            trackEventViewHolder.actionText.setText(R.string.purchase_order_flow_receive_mail_desc);
        } else if (this.latestEvent.createTime <= 0 || this.latestEvent.postStatus != 10 || getItemCount() < 1 || System.currentTimeMillis() / 1000 - this.latestEvent.lastEventTime <= 259200L) {
            trackEventViewHolder.actionLayout.setVisibility(View.GONE);
        } else {
            trackEventViewHolder.actionLayout.setVisibility(View.VISIBLE);
            trackEventViewHolder.actionText.setText(R.string.purchase_order_flow_no_delivery_desc);
        }
    }
}
