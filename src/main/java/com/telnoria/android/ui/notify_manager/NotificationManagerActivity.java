/*
 * Shows the notification settings screen, where each option icon is selected or not according to
 * the status bits of the logged-in user. createPresenter supplies a NotificationPresenter.
 * createPresenter2 reads the status, binds the views and click listeners, links the presenter back
 * to this activity, and then draws the toggles. It dereferences presenter, so it relies on the
 * presenter already existing. updateToggleStates redraws every toggle from notificationStatus, so
 * code that changes the field must call it again.
 */
package com.telnoria.android.ui.notify_manager;

import app.tutorial.ui.DismissClickListener;
import notification.ActivityClickListener;
import notification.NotificationPresenter;
import app.ui.base.LifecyclePresenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnoria.android.R;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.RemoteCommonConfig;

public class NotificationManagerActivity extends BaseActivity<NotificationPresenter> {

    public static final int defaultStatus = 0b00000000;

    public View backButton;
    public TextView titleText;

    public ImageView optionIcon1;
    public ImageView optionIcon2;
    public ImageView optionIcon3;
    public ImageView residentIcon;

    public FrameLayout containerLayout;

    public LinearLayout headerLayout;
    public LinearLayout residentLayout;

    /**
     * Bit set copied from the session at setup; bits 16, 17 and 18 drive the three options and bit
     * 19 drives the resident toggle.
     */
    public int notificationStatus;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notification_manager;
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();

        LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
        // With no logged-in session there is no status to show, so the screen closes before any
        // view lookup. The view fields then stay null, and updateToggleStates must not be called.
        if (loginInfo == null) {
            this.finish();
            return;
        }
        notificationStatus = loginInfo.notificationStatus;

        backButton = this.findViewById(R.id.btn_back);
        titleText = this.findViewById(R.id.txt_title_notification_manager);
        headerLayout = this.findViewById(R.id.lay_container_notification_header_item);
        optionIcon1 = this.findViewById(R.id.btn_notification_manger_option_1);
        optionIcon2 = this.findViewById(R.id.btn_notification_manger_option_2);
        optionIcon3 = this.findViewById(R.id.btn_notification_manger_option_3);
        containerLayout = this.findViewById(R.id.container);
        residentIcon = this.findViewById(R.id.btn_notification_manger_consider_resident);
        residentLayout = this.findViewById(R.id.lay_notification_resident_container);

        // Links the presenter to this activity before any listener is installed or any toggle is
        // drawn.
        presenter.view = this;
        backButton.setOnClickListener(new ActivityClickListener(this, 1));
        optionIcon1.setOnClickListener(new ActivityClickListener(this, 2));
        optionIcon2.setOnClickListener(new ActivityClickListener(this, 3));
        optionIcon3.setOnClickListener(new ActivityClickListener(this, 4));
        residentIcon.setOnClickListener(new ActivityClickListener(this, 5));
        containerLayout.setOnClickListener(new DismissClickListener(16));

        titleText.setText(R.string.manager_nav_title);
        headerLayout.setOnClickListener(new ActivityClickListener(this, 0));

        updateToggleStates();
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        return new NotificationPresenter(6, 0);
    }

    public final void updateToggleStates() {
        // Each option is one bit of the notification status
        optionIcon1.setSelected((notificationStatus & 0x10000) == 0x10000);
        optionIcon2.setSelected((notificationStatus & 0x20000) == 0x20000);
        optionIcon3.setSelected((notificationStatus & 0x40000) == 0x40000);
        RemoteCommonConfig config = RemoteConfigHolder.instance.config.mFirebaseRemoteConfig;

        // A missing remote config counts as a disabled flag and hides the resident row; the
        // resident icon's selection is then left as it was.
        if (config != null && config.mResidentOpen) {
            residentLayout.setVisibility(View.VISIBLE);
            residentIcon.setSelected((notificationStatus & 0x80000) == 0x80000);
        } else {
            residentLayout.setVisibility(View.GONE);
        }
    }
}
