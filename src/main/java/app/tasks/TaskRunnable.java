package app.tasks;

import android.view.View;

import api.ShopApi;
import app.normelin.TextQueueFragment;
import app.shipping.trackdetail.TrackInfoNetCallback;
import app.shipping.trackdetail.TrackPoller;
import app.ui.base.BaseTrackFragment;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.splash.SplashActivity;

/**
 * The tasks the screens post, chosen by kind: 1 and 21 show a message (a string resource, a text)
 * in a BaseActivity's message queue, 2 and 22 in a BaseTrackFragment's, 23 makes one poll of a
 * TrackPoller's shipment, and any other kind shows the splash screen's app-open ad.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public TaskRunnable(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            case 21: {
                BaseActivity activity = (BaseActivity) target;
                String message = kind == 1 ? activity.getString((Integer) payload) : (String) payload;
                activity.loadingFragment.enqueueMessage(activity.getSupportFragmentManager(), message);
                break;
            }
            case 2:
            case 22: {
                BaseTrackFragment fragment = (BaseTrackFragment) target;
                String message = kind == 2 ? fragment.getString((Integer) payload) : (String) payload;
                TextQueueFragment overlay = fragment.loadingOverlay;
                overlay.enqueueMessage(fragment.getChildFragmentManager(), message);
                break;
            }
            case 23: {
                // pollCount sets the delay of the next poll; the reply schedules another until the status settles.
                TrackPoller poller = (TrackPoller) target;
                TrackInfoRsp.TrackInfo info = (TrackInfoRsp.TrackInfo) payload;
                poller.pollCount++;
                ApiClientFactory.createRetrofit(true).create(ShopApi.class).getTrackCode(info.postCode, info.shipping1, info.channel, "full").enqueue(new TrackInfoNetCallback(poller, info));
                break;
            }
            default: {
                SplashActivity activity = (SplashActivity) target;
                activity.splashView.setVisibility(View.VISIBLE);
                ((AppOpenAd) payload).show(activity);
            }
        }
    }
}
