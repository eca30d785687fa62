/*
 * Lets the user edit the memo text of one tracked shipment. The TrackInfo is read from the
 * launching intent's "track_info_key" extra. Back, save and clear each get a DispatchingCallback
 * with indices 0, 1 and 2. The memo field gets a CharLimitWatcher, and the overlay gets a
 * DismissClickListener. If the shipment already has a postDes, it is prefilled into the field.
 */
package com.telnoria.android.ui.shipping.editmemo;

import app.normelin.CharLimitWatcher;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoria.android.R;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.model.TrackInfoRsp;

import app.tutorial.ui.DismissClickListener;

import memoui.DispatchingCallback;

public class EditMemoActivity extends SimpleActivity {

    public ImageView backButton;
    public TextView titleText;
    public TextView saveButton;
    public EditText memoEdit;
    public TextView hintText;
    public TextView clearButton;
    public FrameLayout overlayLayout;
    public TrackInfoRsp.TrackInfo trackInfo;
    public static final int defaultIndex = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_edit_memo;
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        // This is null when the extra is absent, which the prefill check below allows for.
        trackInfo = (TrackInfoRsp.TrackInfo) getIntent().getSerializableExtra("track_info_key");
        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_text);
        saveButton = findViewById(R.id.save_button);
        memoEdit = findViewById(R.id.memo_edit);
        hintText = findViewById(R.id.hint_text);
        clearButton = findViewById(R.id.clear_button);
        overlayLayout = findViewById(R.id.overlay_layout);

        backButton.setOnClickListener(new DispatchingCallback(this, 0));
        saveButton.setOnClickListener(new DispatchingCallback(this, 1));
        // The watcher is attached before the prefill call to setText. A TextWatcher also fires on
        // setText, so the prefilled memo passes through the same limit handling as typed text.
        memoEdit.addTextChangedListener(new CharLimitWatcher(this, 1));
        clearButton.setOnClickListener(new DispatchingCallback(this, 2));
        overlayLayout.setOnClickListener(new DismissClickListener(1));
        // A null TrackInfo, or a null or empty postDes, leaves the field as laid out.
        if (trackInfo != null && !TextUtils.isEmpty(trackInfo.postDes)) {
            memoEdit.setText(trackInfo.postDes);
        }
        titleText.setText(com.telnoria.android.R.string.txt_contact_des);

    }
}
