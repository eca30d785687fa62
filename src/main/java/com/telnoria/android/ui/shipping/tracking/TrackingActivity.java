package com.telnoria.android.ui.shipping.tracking;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

import api.ShopApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opened after adding a number whose carrier has reported no event yet: it shows the number and asks again every
 * few seconds until the shipment's status has settled, then opens its detail (source "source_tracking_page").
 */
public class TrackingActivity extends SimpleActivity implements Callback<CommonRsp> {
    public TrackInfoRsp.TrackInfo trackInfo;
    public TextView codeText;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tracking;
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        trackInfo = (TrackInfoRsp.TrackInfo) getIntent().getSerializableExtra("track_info_key");
        codeText = findViewById(R.id.tracking_code_text);
        codeText.setText(trackInfo.postCode);
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        query();
    }

    public final void query() {
        if (isDestroyed()) {
            return;
        }
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).getTrackCode(trackInfo.postCode, trackInfo.shipping1, trackInfo.channel, "full").enqueue(this);
    }

    @Override
    public final void onResponse(Call<CommonRsp> call, Response<CommonRsp> response) {
        TrackInfoRsp rsp = response.body() == null || response.body().code != 200 ? null : new Gson().fromJson(response.body().data, TrackInfoRsp.class);
        if (rsp != null && rsp.errorCode == 0 && !CollectionUtils.isEmpty(rsp.data) && rsp.data.get(0).postStatus != -10) {
            TrackInfoManagerHolder.trackInfoManager.updateItem(rsp.data.get(0), false);
            Intent intent = new Intent(this, TrackDetailActivity.class);
            intent.putExtra("track_info_key", rsp.data.get(0));
            intent.putExtra("detail_source", "source_tracking_page");
            startActivity(intent);
            finish();
            return;
        }
        handler.postDelayed(this::query, 5000L);
    }

    @Override
    public final void onFailure(Call<CommonRsp> call, Throwable t) {
        handler.postDelayed(this::query, 5000L);
    }
}
