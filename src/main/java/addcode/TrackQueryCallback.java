/*
 * Turns the result of a tracking-code query into screen updates for the add-code activity, using
 * the presenter, codes and extra given at construction. Every outcome hides the loading view and
 * resets the presenter's hint and includeHeader through updateHint. Most error codes show an error
 * message and log a failed-registration event. One of them adds the tracking number to the shared
 * black list, and another hands off to the activity's quota check. Success spends a free query for
 * unsubscribed users, then opens a tracking or detail screen and closes the add-code activity.
 */
package addcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import analytics.AnalyticsEvents;
import app.exec.ToastUtil;
import app.storage.PrefsHelper;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ExcludeFilterHolder;
import com.telnoria.android.manager.KeywordFilter;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.TrackInfoListener;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.ui.shipping.tracking.TrackingActivity;

import java.util.ArrayList;
import java.util.List;

public final class TrackQueryCallback implements TrackInfoListener {
    public final String postCode;
    public final String trackingCode;
    public final AddCodePresenter presenter;
    /**
     * Passed unchanged, with the two codes, to every failed-registration analytics event.
     */
    public final String extra;

    @Override
    public final void onFailure() {
        // A failed request is handled like an unrecognised error code, with the hint reset to its
        // track form.
        this.presenter.updateHint(true);
        ((AddCodeActivity) this.presenter.view).loadingView.setVisibility(View.GONE);
        AnalyticsEvents.logPackageRegisterFailed(this.trackingCode, this.postCode, this.extra);
        ((AddCodeActivity) this.presenter.view).showError(TheApplication.instance.getString(R.string.text_ship_track_query_network_error));
    }

    public TrackQueryCallback(final AddCodePresenter presenter, final String trackingCode, final String postCode, final String extra) {
        this.presenter = presenter;
        this.trackingCode = trackingCode;
        this.postCode = postCode;
        this.extra = extra;
    }

    @Override
    public final void onResponse(final TrackInfoRsp trackInfoRsp) {
        ((AddCodeActivity) this.presenter.view).loadingView.setVisibility(View.GONE);
        if (trackInfoRsp.errorCode == 30) {
            this.presenter.updateHint(true);
            ((AddCodeActivity) this.presenter.view).showError(TheApplication.instance.getString(R.string.error_code_shipping));
            AnalyticsEvents.logPackageRegisterFailed(this.trackingCode, this.postCode, this.extra);
        }
        else if (trackInfoRsp.errorCode == 50) {
            // Only code 50 calls updateHint(false), which switches the input to the checkout hint
            // and turns off the default carrier header for the next local suggestion.
            this.presenter.updateHint(false);
            ((AddCodeActivity) this.presenter.view).showError(TheApplication.instance.getString(R.string.error_code_other));
            AnalyticsEvents.logPackageRegisterFailed(this.trackingCode, this.postCode, this.extra);
        }
        else if (trackInfoRsp.errorCode == 55) {
            this.presenter.updateHint(true);
            ((AddCodeActivity) this.presenter.view).showError(TheApplication.instance.getString(R.string.text_ship_track_blocked_woring));
            AnalyticsEvents.logPackageRegisterFailed(this.trackingCode, this.postCode, this.extra);
        }
        else if (trackInfoRsp.errorCode == 700) {
            // Code 700 shows no error and logs nothing; it calls the activity's
            // checkQuotaAndAdd(true) instead.
            this.presenter.updateHint(true);
            ((AddCodeActivity) this.presenter.view).checkQuotaAndAdd(true);
        }
        else if (trackInfoRsp.errorCode == 56) {
            this.presenter.updateHint(true);
            // remember the rejected code in the black list
            final KeywordFilter instance = ExcludeFilterHolder.filter;
            // The code is stored upper-cased and only once, since the contains check skips
            // duplicates, and after each addition the whole list is written back to preferences as
            // JSON. A null or empty code adds nothing. Example: "ab12cd" is stored as "AB12CD".
            if (!TextUtils.isEmpty(this.trackingCode)) {
                final String s = this.trackingCode.toUpperCase();
                final ArrayList blackList = instance.blackList;
                if (!blackList.contains(s)) {
                    blackList.add(s);
                    PrefsHelper.putString("sp_black_list", new Gson().toJson(blackList));
                }
            }
            ((AddCodeActivity) this.presenter.view).showError(TheApplication.instance.getString(R.string.text_track_query_invalid_word_input));
            AnalyticsEvents.logPackageRegisterFailed(this.trackingCode, this.postCode, this.extra);
        }
        else if (trackInfoRsp.errorCode == 0) {
            this.presenter.updateHint(true);
            // Analytics read only the first entry: a postStatus other than 0 and -10 logs a
            // package-return event, while 0 or -10 logs not-found.
            if (!CollectionUtils.isEmpty(trackInfoRsp.data) && trackInfoRsp.data.get(0) != null) {
                final TrackInfoRsp.TrackInfo trackInfo = trackInfoRsp.data.get(0);
                if (trackInfo.postStatus != 0 && trackInfo.postStatus != -10) {
                    AnalyticsEvents.logPackageReturn(trackInfo.platform, trackInfo.postCode, trackInfo.shipping1, trackInfo.dataSource, trackInfo.shipping1Name);
                }
                else {
                    AnalyticsEvents.logPackageNotFound(trackInfo.postCode, trackInfo.shipping1, trackInfo.dataSource, trackInfo.shipping1Name);
                }
            }
            final List<TrackInfoRsp.TrackInfo> data = trackInfoRsp.data;
            final AddCodeActivity addCodeActivity = (AddCodeActivity) this.presenter.view;
            final LoginSession session = LoginSessionHolder.session;
            // a free query is used up unless the user is subscribed
            if (session.loginInfo != null && !session.isSubscribed()) {
                session.loginInfo.addFreeCount--;
                final LoginRsp e = new LoginRsp();
                e.data = session.loginInfo;
                e.errCode = 0;
                e.saveTime = System.currentTimeMillis() / 1000L;
                LoginSession.saveLoginInfo(e);
            }
            // The toast shows before navigation, whether or not data has entries.
            ToastUtil.show(2131755043);
            if (!CollectionUtils.isEmpty(data) && data.get(0) != null) {
                Bundle extras;
                Intent class1;
                // An empty delivery1Event list opens TrackingActivity, passing skipQuota as
                // is_reward. Otherwise TrackDetailActivity opens with detail_source set to
                // new_code. Both get the first entry under track_info_key.
                if (CollectionUtils.isEmpty(data.get(0).delivery1Event)) {
                    extras = new Bundle();
                    extras.putSerializable("track_info_key", data.get(0));
                    extras.putSerializable("is_reward", addCodeActivity.skipQuota);
                    class1 = new Intent(addCodeActivity, TrackingActivity.class);
                }
                else {
                    extras = new Bundle();
                    extras.putSerializable("track_info_key", data.get(0));
                    extras.putSerializable("detail_source", "new_code");
                    class1 = new Intent(addCodeActivity, TrackDetailActivity.class);
                }
                class1.putExtras(extras);
                addCodeActivity.startActivity(class1);
            }
            // The activity finishes even when data is empty and no new screen is started.
            addCodeActivity.finish();
        }
        else {
            // Any other code is handled like onFailure: the track hint, a failed-registration
            // event and the network-error message.
            this.presenter.updateHint(true);
            AnalyticsEvents.logPackageRegisterFailed(this.trackingCode, this.postCode, this.extra);
            ((AddCodeActivity) this.presenter.view).showError(TheApplication.instance.getString(R.string.text_ship_track_query_network_error));
        }
    }
}
