/*
 * Presenter behind the tracking detail screen. It starts lookups by tracking code or by track id,
 * schedules repeated refreshes on a Handler and hands event lists to the screen. The view field is
 * cast to TrackDetailActivity throughout, so it must be that activity before any request or
 * refresh. Replies go to TrackInfoCallback or TrackRefreshCallback, which update the shared track
 * manager and the screen.
 */
package app.shipping.trackdetail;

import android.os.Handler;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

import api.ShopApi;
import mvp.BasePresenter;
import app.tasks.TaskRunnable;

import java.util.ArrayList;

public final class TrackPoller extends BasePresenter {
    public ArrayList events;
    /**
     * Must be set by the owner before scheduleRefresh can post anything; while it is null,
     * refreshes are skipped.
     */
    public Handler handler;
    public int page;
    public boolean hasEmailConfig;
    /**
     * Read here only to choose the refresh delay.
     */
    public int pollCount;
    public ArrayList shownEvents;
    public boolean eventsLoaded;
    public String keyword;

    @Override
    public final void release() {
        // Clearing every pending poll and dropping the handler makes later scheduleRefresh calls do
        // nothing.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    public final void scheduleRefresh(TrackInfoRsp.TrackInfo info) {
        if (this.handler != null) {
            Handler handler = this.handler;
            TaskRunnable taskRunnable = new TaskRunnable(this, info, 23);
            // The delay grows with the number of polls already made
            long delay = 0;
            if (this.pollCount != 0) {
                // Worked values: a count of 0 runs at once, 1 to 2 waits 5 s, 3 to 9 waits 15 s,
                // and 10 and up waits count times 5 s, so 12 polls wait 60 s.
                delay = this.pollCount < 3 ? 5000L : this.pollCount < 10 ? 15000L : this.pollCount * 5000L;
            }
            handler.postDelayed(taskRunnable, delay);
        }
    }

    public final void requestTrackDetail(TrackInfoRsp.TrackInfo trackInfo) {
        // A null track returns before showLoading, so no spinner is left without a reply to hide
        // it.
        if (trackInfo == null) {
            return;
        }
        ((TrackDetailActivity) this.view).showLoading();
        // Looks the track up by code, shipping1 and channel with "full" detail, and the reply goes
        // to TrackInfoCallback; requestTrackHistory looks it up by id and uses
        // TrackRefreshCallback instead.
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).getTrackCode(trackInfo.postCode, trackInfo.shipping1, trackInfo.channel, "full").enqueue(new TrackInfoCallback(this));
    }

    public final void requestTrackHistory(TrackInfoRsp.TrackInfo trackInfo) {
        if (trackInfo == null) {
            return;
        }
        ((TrackDetailActivity) this.view).showLoading();
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).getTrackById(trackInfo.id, "full").enqueue(new TrackRefreshCallback(this));
    }

    public final void refreshView() {
        boolean useRecent;
        // Falls back to all events when the recent list is empty, but still passes eventsLoaded as
        // set.
        if (this.eventsLoaded && !this.shownEvents.isEmpty()) {
            useRecent = true;
        } else {
            useRecent = false;
        }
        ((TrackDetailActivity) this.view).showEvents(useRecent ? this.shownEvents : this.events, this.eventsLoaded);
    }

    public TrackPoller(int type, int flags) {
        super(type, flags);
    }
}
