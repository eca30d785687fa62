/*
 * Builds a debug screen that shows stored and runtime state and wires up action buttons.
 * createPresenter2 looks up every view and marks the stored test group in the radio buttons. It
 * prints the remote config as JSON, along with the user id, device id, API base URL and saved push
 * token. It also shows today's ad counters and the stored last-click value, then attaches
 * listeners whose behavior lives in SecretClickListener, SecretCheckedListener and
 * DismissClickListener. All labels are read once, during this setup.
 */
package com.telnoria.android.ui.secret;

import app.tutorial.ui.DismissClickListener;
import app.message.DateUtil;
import app.proto.DeviceInfo;
import secret.SecretCheckedListener;
import secret.SecretClickListener;
import app.storage.PrefsHelper;

import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.PushTokenHolder;
import com.telnoria.android.manager.PushTokenManager;
import com.telnoria.android.manager.RemoteConfigHolder;

public class SecretActivity extends SimpleActivity {
    public static final int defaultValue = 0b00000000;

    public TextView userJsonText;
    public TextView uidText;
    public TextView deviceIdText;
    public TextView baseUrlText;
    public TextView pushTokenText;
    public TextView adShowCountText;
    public TextView adClickCountText;
    public TextView adLastClickText;

    public EditText customUrlInput;

    public Button resetAdStatsButton;
    public Button firstActionButton;
    public Button secondActionButton;
    public Button thirdActionButton;
    public Button fourthActionButton;
    public Button fifthActionButton;
    public Button sixthActionButton;
    public Button seventhActionButton;
    public Button eighthActionButton;
    public Button submitButton;
    public Button logButton;
    public Button exportButton;
    public Button clearDataButton;
    public Button restartButton;

    public CheckBox blockJsCheckBox;

    public RadioButton groupARadio;
    public RadioButton groupBRadio;
    public RadioButton groupDefaultRadio;

    public FrameLayout debugContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.secret_fragment;
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();

        RadioGroup debugGroupRadio = this.findViewById(R.id.radio_group_abtest);
        groupARadio = this.findViewById(R.id.radio_a);
        groupBRadio = this.findViewById(R.id.radio_b);
        groupDefaultRadio = this.findViewById(R.id.radio_default);
        userJsonText = this.findViewById(R.id.txt_user_json);
        debugContainer = this.findViewById(R.id.fl_debug_container);
        customUrlInput = this.findViewById(R.id.edt_custom_url);
        submitButton = this.findViewById(R.id.btn_submit);
        uidText = this.findViewById(R.id.txt_uid);
        deviceIdText = this.findViewById(R.id.txt_device_id);
        firstActionButton = this.findViewById(R.id.btn_1);
        secondActionButton = this.findViewById(R.id.btn_2);
        thirdActionButton = this.findViewById(R.id.btn_3);
        fourthActionButton = this.findViewById(R.id.btn_4);
        fifthActionButton = this.findViewById(R.id.btn_5);
        sixthActionButton = this.findViewById(R.id.btn_6);
        seventhActionButton = this.findViewById(R.id.btn_7);
        eighthActionButton = this.findViewById(R.id.btn_8);
        blockJsCheckBox = this.findViewById(R.id.cbox_block_js);
        baseUrlText = this.findViewById(R.id.txt_baseurl);
        pushTokenText = this.findViewById(R.id.txt_push_token);
        TextView adTitleText = this.findViewById(R.id.txt_ad_title);
        resetAdStatsButton = this.findViewById(R.id.btn_reset_ad_stats);
        logButton = this.findViewById(R.id.btn_log);
        adShowCountText = this.findViewById(R.id.txt_ad_show_count);
        clearDataButton = this.findViewById(R.id.btn_clear_data);
        adClickCountText = this.findViewById(R.id.txt_ad_click_count);
        exportButton = this.findViewById(R.id.btn_export);
        adLastClickText = this.findViewById(R.id.txt_ad_last_click);
        restartButton = this.findViewById(R.id.btn_restart);

        // init debug group
        SharedPreferences prefs = PrefsHelper.prefs;
        // A missing key yields the default, so any value other than exactly A or B, including no
        // stored value, checks the default radio.
        String group = prefs.getString(
            "sp_user_group_new", ""
        );
        // For example, a stored "B" checks groupBRadio, while "b" checks groupDefaultRadio because
        // the comparison is case-sensitive.
        RadioButton checkedRadio = "A".equals(group) ? groupARadio : ("B".equals(group) ? groupBRadio : groupDefaultRadio);
        checkedRadio.setChecked(true);

        // Gson serializes the whole config object field by field, so the text shows its full
        // contents rather than a summary.
        userJsonText.setText(new Gson().toJson(RemoteConfigHolder.instance.config));
        // Shows an empty uid when no user is logged in.
        uidText.setText("Uid: " + (LoginSessionHolder.session.loginInfo == null ? "" : LoginSessionHolder.session.loginInfo.userId));
        deviceIdText.setText("DeviceId: " + DeviceInfo.getDeviceId());
        // A client is built only so that its base URL can be shown.
        baseUrlText.setText("baseurl: " + ApiClientFactory.createRetrofit(true).baseUrl());
        PushTokenManager pushTokenManager = PushTokenHolder.pushState;
        // Shows the token saved in preferences, not one fetched at this moment; it is blank when
        // none has been stored.
        pushTokenText.setText("push token:" + prefs.getString("sp_push_token", ""));

        // Submit and log share SecretClickListener, told apart by kinds 1 and 0; each of the other
        // action buttons below gets a DismissClickListener with its own number.
        submitButton.setOnClickListener(new SecretClickListener(this, 1));

        firstActionButton.setOnClickListener(new DismissClickListener(21));
        secondActionButton.setOnClickListener(new DismissClickListener(22));
        thirdActionButton.setOnClickListener(new DismissClickListener(23));
        fourthActionButton.setOnClickListener(new DismissClickListener(24));
        fifthActionButton.setOnClickListener(new DismissClickListener(25));
        sixthActionButton.setOnClickListener(new DismissClickListener(26));
        seventhActionButton.setOnClickListener(new DismissClickListener(27));
        eighthActionButton.setOnClickListener(new DismissClickListener(28));

        boolean isBlocked = prefs.getBoolean(
            "sp_block_js",
            false
        );
        // The label and the checked state both follow the stored flag, which defaults to false.
        // Later toggles are handled by SecretCheckedListener, and this label is not refreshed
        // here.
        blockJsCheckBox.setText(isBlocked ? "isBlocked" : "not block");
        blockJsCheckBox.setChecked(isBlocked);
        blockJsCheckBox.setOnCheckedChangeListener(new SecretCheckedListener());

        resetAdStatsButton.setOnClickListener(new DismissClickListener(20));

        // Ad counters are stored per day: the key has DateUtil.getToday() appended, so each day
        // reads 0 until something writes that day's key.
        adShowCountText.setText(String.format(
            "Ad show count:%d",
            prefs.getInt(
                "sp_ad_show_count_" + DateUtil.getToday(),
                0
            )
        ));

        adClickCountText.setText(String.format(
            "Ad click count:%d",
            prefs.getInt(
                "sp_ad_click_count_" + DateUtil.getToday(),
                0
            )
        ));

        // The last click is printed as the raw stored long, which is 0 when never set, because %d
        // applies no date formatting.
        adLastClickText.setText(String.format(
            "Ad last click:%d",
            prefs.getLong("sp_ad_last_click", 0L)
        ));

        logButton.setOnClickListener(new SecretClickListener(this, 0));

        clearDataButton.setOnClickListener(new DismissClickListener(17));

        exportButton.setOnClickListener(new DismissClickListener(18));

        restartButton.setOnClickListener(new DismissClickListener(19));
    }
}
