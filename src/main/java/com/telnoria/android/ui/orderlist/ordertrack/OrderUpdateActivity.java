/*
 * Lets the user attach a tracking number and carrier to an order passed in the intent, then submit
 * it through OrderUpdatePresenter. createPresenter2 wires the views, click, text and focus
 * listeners, and sends the carrier-search field through a 1-second debounce to
 * CarrierSearchConsumer. The presenter reports back through showCarriers, showLoadError,
 * showSubmitError and onSubmitSuccess. These callbacks switch the carrier area between display
 * mode (showCarrier) and search mode, and they update the shared selectedCarrier and canSubmit
 * fields that updateSubmitState uses to gate the submit button. Scanning asks for the camera under
 * request 100, launches the scanner under request 101 and reduces the result to letters and
 * digits.
 */
package com.telnoria.android.ui.orderlist.ordertrack;

import addcode.AlphanumericKeyListener;
import addcode.CarrierAdapter;

import analytics.AnalyticsEvents;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.util.CollectionUtils;
import com.king.zxing.CameraScan;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.event.OrderRemoveEvent;
import com.telnoria.android.model.Carrier;
import com.telnoria.android.model.ShopAccount;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.model.UserOrderRsp;
import com.telnoria.android.ui.scancode.QRCodeActivity;
import com.telnoria.android.ui.shop.account.ShopAccountView;

import app.exec.ToastUtil;
import app.storage.PrefsHelper;
import app.tutorial.ui.DismissClickListener;
import util.DimenUtils;

import contract.OrderUpdateView;

import dialog.ConfirmDialog;

import com.telnoria.android.manager.CarrierDataManager;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.ExcludeFilterHolder;

import mvp.BasePresenter;
import mvp.DialogClickListener;

import tracking.CarrierSearchConsumer;
import tracking.OrderTrackTipDialog;
import tracking.OrderUpdateClickListener;
import tracking.OrderUpdateFocusListener;
import tracking.OrderUpdatePresenter;
import tracking.OrderUpdateWatcher;
import tracking.TipDialogCancelListener;
import tracking.TipDialogDismissListener;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding4.widget.RxTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class OrderUpdateActivity extends BaseActivity implements OrderUpdateView {

    public static final int DEFAULT_INDEX = 0;

    public ImageView backButton;
    public TextView titleText;
    public TextView goodsNameText;
    public TextView accountText;
    public LinearLayout accountLayout;
    public LinearLayout accountLayoutAlt;
    public ImageView goodsImage;
    public View itemView;
    public EditText trackingNumberInput;
    public TextView hintText;
    public ImageView scanButton;
    public ImageView clearButton;
    public EditText remarkInput;

    public View overlayView;
    public EditText numberInput;
    public ImageView carrierIcon;
    public TextView carrierName;
    public ImageView pasteButton;
    public TextView emptyText;
    public RecyclerView carrierRecyclerView;
    public TextView errorText;
    public TextView submitButton;

    public View loadingView;

    /**
     * Read from the "user_order_key" extra; orderPosition defaults to -1 when its extra is absent,
     * and both are sent back unchanged in OrderRemoveEvent.
     */
    public UserOrderRsp.UserOrder userOrder;
    public int orderPosition;

    public UserOrderRsp.UserOrder.UserOrderItem orderItem;
    /**
     * Cleared by showSubmitError and set again by showCarrier, so after a failed submit the button
     * stays disabled until a carrier is shown again.
     */
    public boolean canSubmit = true;
    /**
     * Starts as the default carrier; resetCarrierInput puts the default back if this ever becomes
     * null.
     */
    public Carrier selectedCarrier;

    /**
     * Created lazily on the first showCarriers call and reused after that.
     */
    public CarrierAdapter carrierAdapter;

    @Override
    public BasePresenter createPresenter() {
        return new OrderUpdatePresenter();
    }

    @Override
    public void createPresenter2() {
        super.createPresenter2();

        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.toolbar_title);
        goodsNameText = findViewById(R.id.goods_name_text);
        accountText = findViewById(R.id.account_text);
        accountLayout = findViewById(R.id.account_layout);
        accountLayoutAlt = findViewById(R.id.account_layout_alt);
        goodsImage = findViewById(R.id.goods_image);
        ImageView view = findViewById(R.id.account_icon);
        itemView = findViewById(R.id.amazon_account_info);
        trackingNumberInput = findViewById(R.id.tracking_number_edit_text);
        hintText = findViewById(R.id.input_hint_text);
        scanButton = findViewById(R.id.scan_btn);
        clearButton = findViewById(R.id.clear_number_btn);
        remarkInput = findViewById(R.id.remark_edit_text);

        overlayView = findViewById(R.id.overlay_view);
        numberInput = findViewById(R.id.number_edit_text);
        carrierIcon = findViewById(R.id.carrier_image);
        carrierName = findViewById(R.id.carrier_text);
        pasteButton = findViewById(R.id.paste_number_btn);
        emptyText = findViewById(R.id.empty_text);
        carrierRecyclerView = findViewById(R.id.carrier_recycler_view);
        errorText = findViewById(R.id.error_text);
        submitButton = findViewById(R.id.submit_btn);

        loadingView = findViewById(R.id.overlay_loading_layout);
        // Giving the loading overlay a click listener makes it clickable, so while it is visible
        // it takes taps instead of the controls underneath.
        loadingView.setOnClickListener(new DismissClickListener(1));
        //set click
        backButton.setOnClickListener(new OrderUpdateClickListener(this, 0));
        // Indices 0 to 6, spread over this block and the one after resetViews, select the action
        // inside OrderUpdateClickListener.
        submitButton.setOnClickListener(new OrderUpdateClickListener(this, 1));
        scanButton.setOnClickListener(new OrderUpdateClickListener(this, 2));
        pasteButton.setOnClickListener(new OrderUpdateClickListener(this, 3));
        overlayView.setOnClickListener(new OrderUpdateClickListener(this, 4));

        //set input
        trackingNumberInput.setKeyListener(new AlphanumericKeyListener());
        // Watcher and focus-listener indices separate the three fields: 0 is the tracking number,
        // 1 is the carrier search field, 2 is the remark (the focus listeners swap 0 and 1).
        trackingNumberInput.addTextChangedListener(new OrderUpdateWatcher(this, 0));
        numberInput.addTextChangedListener(new OrderUpdateWatcher(this, 1));
        remarkInput.addTextChangedListener(new OrderUpdateWatcher(this, 2));
        numberInput.setOnFocusChangeListener(new OrderUpdateFocusListener(this, 0));
        trackingNumberInput.setOnFocusChangeListener(new OrderUpdateFocusListener(this, 1));
        remarkInput.setOnFocusChangeListener(new OrderUpdateFocusListener(this, 2));

        //query when input
        RxTextView.textChanges(numberInput).skipInitialValue().debounce(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CarrierSearchConsumer(this));
        //show default
        resetViews();

        // These two listeners are attached after resetViews. The presenter then receives this
        // activity as its view before the order is read, so later callbacks have a target.
        clearButton.setOnClickListener(new OrderUpdateClickListener(this, 5));
        accountLayout.setOnClickListener(new OrderUpdateClickListener(this, 6));

        ((OrderUpdatePresenter) presenter).view = this;

        titleText.setText(R.string.amazon_order_tracking);
        itemView.setSelected(true);
        // When the order is missing or has no items, the screen shows a toast and finishes, and
        // the return keeps the steps below from reading a null order.
        userOrder = (UserOrderRsp.UserOrder) getIntent().getSerializableExtra("user_order_key");
        orderPosition = getIntent().getIntExtra("user_order_position_key", -1);

        if (userOrder == null || CollectionUtils.isEmpty(userOrder.items)) {
            ToastUtil.show(getString(R.string.order_info_wrong));
            finish();
            return;
        }

        // Only the first item is shown, and its number prefills the tracking field.
        orderItem = userOrder.items.get(DEFAULT_INDEX);
        // Uses the application context and rounds the corners by 8dp, showing a placeholder while
        // the image loads.
        Glide.with(TheApplication.appContext).load(orderItem.goodsImage).apply(new RequestOptions().transform(new RoundedCorners(DimenUtils.dpToPx(8f))))
                .placeholder(R.drawable.image_normal_loading).into(goodsImage);
        goodsNameText.setText(orderItem.goodsName);

        // The default carrier is displayed until the user searches, so selectedCarrier is non-null
        // from here on.
        selectedCarrier = CarrierDataManager.createDefaultCarrier();
        showCarrier(selectedCarrier);

        // The number's OrderUpdateWatcher is already attached, so this setText also runs it.
        trackingNumberInput.setText(orderItem.number);

        // The account counts as bound only when it is found and its status is 0; in that case both
        // account prompts are hidden.
        ShopAccount shopAccount = LoginSessionHolder.session.findShopAccount(userOrder.platformId);
        boolean bound = shopAccount != null && shopAccount.mAccountStatus == 0;
        if (bound) {
            accountLayout.setVisibility(View.GONE);
            accountLayoutAlt.setVisibility(View.GONE);
        } else {
            String text = ShopAccountView.getPlatformName(userOrder.platformId);

            String formatted = getString(R.string.error_retry_bind_amazon_account, text);
            // The colour span runs from the start of the message through the end of the platform
            // name. For example, "Bind your Amazon account" with "Amazon" at index 10 gives the
            // span [0, 16).
            int start = formatted.indexOf(text);
            Spannable spannedString = new SpannableString(formatted);
            spannedString.setSpan(new ForegroundColorSpan(Color.parseColor("#6495ED")), 0,
                    start + text.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            accountText.setText(spannedString);
        }
    }

    /**
     * Enables submit only when the exclude filter accepts the typed number, a carrier is selected
     * and no failed submit is pending; each state change in this class ends by calling this.
     */
    public void updateSubmitState() {
        String trackingNumber = trackingNumberInput.getText().toString();
        boolean valid = ExcludeFilterHolder.filter.isValidNumber(trackingNumber)
                && (selectedCarrier != null) && canSubmit;
        submitButton.setEnabled(valid);
    }

    /**
     * Puts the carrier area into empty search mode: the carrier display, list, empty text and
     * error are hidden, the search field is shown and emptied, and then the submit state is
     * re-checked.
     */
    public void resetViews() {
        carrierName.setText("");
        carrierName.setVisibility(View.GONE);
        carrierIcon.setImageResource(R.drawable.default_carrieriamge);
        carrierIcon.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        carrierRecyclerView.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);

        numberInput.setVisibility(View.VISIBLE);
        numberInput.setText("");

        updateSubmitState();
    }

    @Override
    public void showOverlay() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOverlay() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Leaves search mode by dropping focus from the search field, then redisplays the selected
     * carrier, restoring the default one if it is null.
     */
    public void resetCarrierInput() {
        numberInput.clearFocus();

        if (selectedCarrier == null) {
            selectedCarrier = CarrierDataManager.createDefaultCarrier();
        }
        showCarrier(selectedCarrier);
        updateSubmitState();
    }

    /**
     * Switches to display mode, where only the carrier icon and name are visible. A carrier with
     * an empty key loads its local icon, and any other carrier loads its icon URL. Setting
     * canSubmit to true here is what re-enables submit after showSubmitError.
     */
    public void showCarrier(Carrier carrier) {
        carrierIcon.setVisibility(View.VISIBLE);
        carrierName.setVisibility(View.VISIBLE);
        numberInput.setVisibility(View.GONE);
        carrierRecyclerView.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);

        carrierName.setText(carrier.name);
        RequestBuilder<Drawable> request = null;
        if (TextUtils.isEmpty(carrier.key)) {
            request = Glide.with(TheApplication.appContext).load(carrier.localIcon);
        } else {
            request = Glide.with(TheApplication.appContext).load(carrier.iconUrl);
        }
        request.placeholder(R.drawable.default_carrieriamge).into(carrierIcon);
        canSubmit = true;
        updateSubmitState();
    }

    @Override
    public void showCarriers(String number, List<Carrier> carriers) {
        carrierName.setVisibility(View.GONE);
        carrierIcon.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        carrierRecyclerView.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        numberInput.setVisibility(View.VISIBLE);

        if (carrierAdapter == null) {
            carrierRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                    RecyclerView.VERTICAL, false));
            carrierAdapter = new CarrierAdapter();
            carrierAdapter.carriers = carriers;
            carrierRecyclerView.setAdapter(carrierAdapter);
            carrierAdapter.clickListener = new com.appsflyer.internal.c_2(this, 31);
            carrierRecyclerView.setHasFixedSize(true);
            carrierRecyclerView.setNestedScrollingEnabled(false);
        } else {
            carrierAdapter.carriers = carriers;
            carrierAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadError() {
        carrierName.setVisibility(View.GONE);
        carrierIcon.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        carrierRecyclerView.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        numberInput.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubmitError(String msg, boolean repeat) {
        ToastUtil.show(msg);
        canSubmit = false;
        numberInput.setText("");
        updateSubmitState();
    }

    @Override
    public void onSubmitSuccess(List<TrackInfoRsp.TrackInfo> trackInfo) {
        EventBus.getDefault().post(new OrderRemoveEvent(orderPosition, userOrder));

        boolean show = PrefsHelper.prefs.getBoolean("sp_order_track_show", false);
        if (show) {
            finish();
        } else {
            Dialog dialog = new OrderTrackTipDialog(this);
            dialog.setOnCancelListener(new TipDialogCancelListener(this));
            dialog.setOnDismissListener(new TipDialogDismissListener(this));
            dialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_update;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //from scan
        if (requestCode != 101 || data == null) {
            return;
        }

        String result = data.getStringExtra(CameraScan.SCAN_RESULT);
        if (TextUtils.isEmpty(result)) {
            ToastUtil.show(R.string.error_qr_code);
            return;
        }
        result = result.replaceAll("[^0-9a-zA-Z]", "");

        if (TextUtils.isEmpty(result)) {
            ToastUtil.show(R.string.error_qr_code);
            return;
        }
        trackingNumberInput.setText(result);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 100) {
            return;
        }

        for (int i = 0; i < permissions.length; i++) {
            String per = permissions[i];
            if (grantResults.length <= i) {
                return;
            }
            int gran = grantResults[i];
            if (per.equals(Manifest.permission.CAMERA) && gran == PackageManager.PERMISSION_GRANTED) {
                //granted
                AnalyticsEvents.trackEvent("camera_authority_request_success", new HashMap<>());
                startActivityForResult(new Intent(this, QRCodeActivity.class), 101);

                return;
            } else {
                //denied, dialog
                AnalyticsEvents.trackEvent("camera_authority_request_denied", new HashMap<>());
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {

                    ToastUtil.show(R.string.camera_permission);
                } else {
                    //not show yet, then show the dialog

                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.show();
                    dialog.messageText.setText(getString(R.string.permission_denied_title));
                    dialog.setButtonTexts(getString(R.string.cancel),
                            getString(R.string.setting));
                    dialog.leftButton.setOnClickListener(new DismissClickListener(dialog, 1));
                    dialog.rightButton.setOnClickListener(new DialogClickListener(dialog, 2));
                }
            }
        }
    }

    @Override
    public void setHintForMode(boolean useAltHint) {
        numberInput.setHint(useAltHint ? R.string.alt_tracking_hint : R.string.tracking_hint);
    }
}
