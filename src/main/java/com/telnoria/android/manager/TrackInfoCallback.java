/*
 * Retrofit callback for a tracking info request made by a TrackingManager. Every response first
 * clears owner.loading and posts a sticky HomeLoadingEvent(false). A 200 body whose Gson-parsed
 * TrackInfoRsp has errorCode 0 replaces the manager's items and starts the resident service. It
 * then caches the raw JSON per user, triggers loadOrders and posts QueryShipping Success. Every
 * other outcome goes to onFailure, which posts QueryShipping Failed and resets the loading state
 * again.
 */
package com.telnoria.android.manager;

import com.google.gson.Gson;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.HomeLoadingEvent;
import com.telnoria.android.event.QueryShipping;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.TrackInfoRsp;
import app.storage.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

public final class TrackInfoCallback implements Callback {

    public final TrackingManager owner;

    public TrackInfoCallback(TrackingManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        TrackingManager manager = owner;
        manager.loading = false;
        EventBus.getDefault().postSticky(new HomeLoadingEvent(false));
        Exception exception;

        if (response.body() != null && ((CommonRsp) response.body()).code == 200) {
            Gson gson = new Gson();
            TrackInfoRsp msg = gson.fromJson(((CommonRsp) response.body()).data, TrackInfoRsp.class);

            if (msg == null || msg.errorCode != 0) {
                // The message tells a missing parse result apart from a nonzero errorCode; for
                // example, code 5 gives "err code is5".
                exception = new Exception(msg == null ? "http err or data is nil" : "err code is" + msg.errorCode);
            } else {
                manager.resetItems(msg.data);
                TheApplication.instance.startResidentService();
                String result = ((CommonRsp) response.body()).data;
                // The raw response is cached under sp_tracking_info followed by the user id, so
                // each account has its own entry.
                PrefsHelper.putString("sp_tracking_info" + LoginSessionHolder.session.getUserId(), result);
                ManagerHolder.manager.loadOrders();
                EventBus.getDefault().post(new QueryShipping(QueryShipping.State.Success));
                return;
            }

        } else {
            exception = new Exception("http err or data is nil");
        }

        onFailure(call, exception);
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        t.getMessage();
        EventBus.getDefault().post(new QueryShipping(QueryShipping.State.Failed));
        EventBus.getDefault().postSticky(new HomeLoadingEvent(false));
        owner.loading = false;
    }
}
