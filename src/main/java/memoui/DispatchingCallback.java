package memoui;

import android.content.Intent;
import android.view.View;

import api.ShopApi;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.model.UpdateTrackCode;
import com.telnoria.android.ui.shipping.editmemo.EditMemoActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The memo screen's buttons by kind (0 back, 1 save, 2 clear) and the reply of the save: the memo
 * goes to PUT v1/track/code, and the saved shipment replaces the one in the lists.
 */
public final class DispatchingCallback implements View.OnClickListener, Callback<CommonRsp> {
    public final EditMemoActivity activity;
    public final int kind;

    public DispatchingCallback(EditMemoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                activity.overlayLayout.setVisibility(View.VISIBLE);
                UpdateTrackCode req = new UpdateTrackCode();
                req.id = activity.trackInfo.id;
                req.post_des = activity.memoEdit.getText().toString().trim();
                ApiClientFactory.createRetrofit(true).create(ShopApi.class).updateTrackCode(req).enqueue(this);
                return;
            }
            default:
                activity.memoEdit.setText("");
        }
    }

    @Override
    public final void onResponse(Call<CommonRsp> call, Response<CommonRsp> response) {
        activity.overlayLayout.setVisibility(View.GONE);
        // A missing body or a code other than 200 shows the message of error code 10.
        int errorCode = 10;
        if (response.body() != null && response.body().code == 200) {
            TrackInfoRsp rsp = new Gson().fromJson(response.body().data, TrackInfoRsp.class);
            errorCode = rsp.errorCode;
            if (errorCode == 0) {
                if (!CollectionUtils.isEmpty(rsp.data)) {
                    TrackInfoManagerHolder.trackInfoManager.updateItem(rsp.data.get(0), false);
                    // The detail screen that opened the memo shows the saved shipment (result 103).
                    activity.setResult(103, new Intent().putExtra("track_info_key", rsp.data.get(0)));
                }
                activity.finish();
                return;
            }
        }
        activity.showMessageDialog(LoginSession.getErrorMessage(errorCode));
    }

    @Override
    public final void onFailure(Call<CommonRsp> call, Throwable t) {
        activity.overlayLayout.setVisibility(View.GONE);
        activity.showMessageDialog(t.getMessage());
    }
}
