/*
 * Shows the notification settings screen for the logged-in user and closes at once if there is no
 * login info. The master switch and seven option toggles are filled in from that login info. Each
 * option is one bit of notificationStatus, and the master switch is on only when notificationOpen
 * equals 1. Each click goes to a NotifyOptionListener that carries an index for its control.
 * refreshToggles redraws the selected and enabled states from the two fields.
 */
package com.telnoria.android.ui.notify;

import app.ui.base.LifecyclePresenter;

import app.tutorial.ui.DismissClickListener;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoria.android.R;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.LoginRsp;

import notify.NotifyOptionListener;
import notify.NotifyStatusUpdater;

public class NotifyActivity extends BaseActivity<NotifyStatusUpdater> {

    public static final int DEFAULT_STATE = 0;

    public TextView titleView;
    public ImageView backButton;
    public ImageView option1Toggle;
    public ImageView option2Toggle;
    public ImageView option3Toggle;
    public ImageView option4Toggle;
    public ImageView option5Toggle;
    public ImageView option6Toggle;
    public ImageView option7Toggle;
    public ImageView masterToggle;
    public FrameLayout footerContainer;

    /**
     * Bit mask of option settings: bit value 1 maps to option1Toggle, and so on up to 64 for
     * option7Toggle.
     */
    public int notificationStatus;
    public boolean notificationEnabled;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        return new NotifyStatusUpdater(6, 0);
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();

        LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
        // With no login info there is nothing to show, so the activity closes before any view
        // lookup or listener setup.
        if (loginInfo == null) {
            finish();
            return;
        }

        notificationStatus = loginInfo.notificationStatus;
        notificationEnabled = loginInfo.notificationOpen == 1;

        backButton = findViewById(R.id.back_btn);
        titleView = findViewById(R.id.title);
        masterToggle = findViewById(R.id.btn_all_notify);
        // Field numbers follow bit order, not layout id suffixes. For example, option1Toggle (bit
        // 1) is the seventh setting button in the layout, and option2Toggle is the first.
        option2Toggle = findViewById(R.id.btn_setting_notify_1);
        option4Toggle = findViewById(R.id.btn_setting_notify_2);
        option5Toggle = findViewById(R.id.btn_setting_notify_3);
        option6Toggle = findViewById(R.id.btn_setting_notify_4);
        option7Toggle = findViewById(R.id.btn_setting_notify_5);
        option3Toggle = findViewById(R.id.btn_setting_notify_6);
        option1Toggle = findViewById(R.id.btn_setting_notify_7);
        footerContainer = findViewById(R.id.rl_bottom);

        ((NotifyStatusUpdater) this.presenter).view = this;

        // the number passed to each listener selects the control it handles
        backButton.setOnClickListener(new NotifyOptionListener(this, 0));
        footerContainer.setOnClickListener(new DismissClickListener(15));
        // Index 0 is the back button and 1 is the master switch. Indices 2 through 8 map to
        // option1Toggle through option7Toggle in bit order.
        masterToggle.setOnClickListener(new NotifyOptionListener(this, 1));
        option1Toggle.setOnClickListener(new NotifyOptionListener(this, 2));
        option2Toggle.setOnClickListener(new NotifyOptionListener(this, 3));
        option3Toggle.setOnClickListener(new NotifyOptionListener(this, 4));
        option4Toggle.setOnClickListener(new NotifyOptionListener(this, 5));
        option5Toggle.setOnClickListener(new NotifyOptionListener(this, 6));
        option6Toggle.setOnClickListener(new NotifyOptionListener(this, 7));
        option7Toggle.setOnClickListener(new NotifyOptionListener(this, 8));
        refreshToggles();
    }



    /**
     * Redraws every toggle from the two fields. For example, a status of 5 (binary 101) selects
     * option1 and option3 and clears the rest. The options can be clicked only while the master
     * switch is on, but their selected state is shown either way.
     */
    public final void refreshToggles() {
        this.titleView.setText(R.string.notify_title);
        this.masterToggle.setSelected(this.notificationEnabled);
        // each option is one bit of notificationStatus
        this.option1Toggle.setSelected((this.notificationStatus & 1) == 1);
        this.option2Toggle.setSelected((this.notificationStatus & 2) == 2);
        this.option3Toggle.setSelected((this.notificationStatus & 4) == 4);
        this.option4Toggle.setSelected((this.notificationStatus & 8) == 8);
        this.option5Toggle.setSelected((this.notificationStatus & 0x10) == 16);
        this.option6Toggle.setSelected((this.notificationStatus & 0x20) == 32);
        this.option7Toggle.setSelected((this.notificationStatus & 0x40) == 64);

        this.option1Toggle.setEnabled(notificationEnabled);
        this.option2Toggle.setEnabled(notificationEnabled);
        this.option3Toggle.setEnabled(notificationEnabled);
        this.option4Toggle.setEnabled(notificationEnabled);
        this.option5Toggle.setEnabled(notificationEnabled);
        this.option6Toggle.setEnabled(notificationEnabled);
        this.option7Toggle.setEnabled(notificationEnabled);
    }
}
