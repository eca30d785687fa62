package com.telnoria.android.base;

import app.ui.base.LifecyclePresenter;
import app.ui.base.SlideMenuPresenter;
import app.ui.base.TrackListView;

import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.TrackInfoRsp;

/**
 * presenter and slideMenuPresenter are the one presenter that createSlideMenuPresenter makes, which
 * onCreate reaches through createPresenter2.
 */
public abstract class BaseSlideMenuActivity<T extends SlideMenuPresenter> extends BaseActivity<SlideMenuPresenter>
        implements TrackListView {

    public static final int NONE = 0;

    public SlideMenuPresenter slideMenuPresenter;

    public abstract SlideMenuPresenter createSlideMenuPresenter();

    @Override
    public LifecyclePresenter createPresenter() {
        return createSlideMenuPresenter();
    }

    @Override
    public void createPresenter2() {
        // The presenter that onCreate initializes is the one the screen gives its view.
        super.createPresenter2();

        slideMenuPresenter = presenter;
    }

    @Override
    public void onTrackUpdated(TrackInfoRsp.TrackInfo track) {
        showStatusDialog(2131755174);
        TrackInfoManagerHolder.trackInfoManager.removeItem(track);
    }
}
