/*
 * Routes every click on the add-code screen to one action, chosen by the integer given at
 * construction, so one class can serve many buttons. Each branch works on the same activity
 * instance. Some branches read or change its selected carrier, its code-validity flag and its
 * input fields, then call back into it to refresh the submit state. The others start another
 * screen from it, and most of those log an analytics event first. Branch 7 starts its screen
 * without logging.
 */
package addcode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import analytics.AnalyticsEvents;

import com.telnoria.android.manager.ExcludeFilterHolder;
import com.telnoria.android.model.Carrier;
import com.telnoria.android.ui.scancode.QRCodeActivity;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;
import com.telnoria.android.ui.shop.shopweb.AmazonWebActivity;
import com.telnoria.android.ui.shop.shopweb.SheinWebActivity;
import com.telnoria.android.ui.sub.SubActivity;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;

import java.util.HashMap;
import util.ClipboardUtils;

/**
 * Action values 0 to 11 each have their own branch, and any other value falls to the default
 * branch.
 */
public final class AddCodeClickListener implements View.OnClickListener {
    public final AddCodeActivity activity;
    public final int action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String carrierName;
        switch (this.action) {
            case 0: {
                AddCodeActivity addCodeActivity = this.activity;
                addCodeActivity.finish();
                return;
            }
            case 1: {
                AddCodeActivity addCodeActivity = this.activity;
                addCodeActivity.submitCode();
                return;
            }
            case 2:
                // This branch itself touches only the code field and leaves the selected carrier
                // and the validity flag as they were.
                this.activity.codeInput.setText("");
                return;
            case 3: {
                AddCodeActivity addCodeActivity = this.activity;
                // The carrier and the validity flag are both cleared before resetInputState is
                // called, so that call runs against the cleared state.
                addCodeActivity.selectedCarrier = null;
                addCodeActivity.codeValid = false;
                addCodeActivity.resetInputState();
                return;
            }
            case 4: {
                TextView textView = this.activity.trackingInput;
                Carrier carrier = this.activity.selectedCarrier;
                String queryCarrierName = "";
                // A carrier counts as chosen only when it is non-null and its key is non-empty.
                // For example, a carrier whose key is "" and whose name is "X" still puts "" in
                // the field.
                if (carrier == null || TextUtils.isEmpty(carrier.key)) {
                    carrierName = "";
                } else {
                    carrierName = this.activity.selectedCarrier.name;
                }
                textView.setText(carrierName);
                // The presenter field is cast to AddCodePresenter. The carrier query follows the
                // same non-empty-key rule as the field text and is paired with the current code
                // text.
                AddCodePresenter addCodePresenter = (AddCodePresenter) this.activity.presenter;
                Carrier queryCarrier = this.activity.selectedCarrier;
                if (queryCarrier != null && !TextUtils.isEmpty(queryCarrier.key)) {
                    queryCarrierName = this.activity.selectedCarrier.name;
                }
                addCodePresenter.suggestCarriers(queryCarrierName, this.activity.codeInput.getText().toString());
                this.activity.trackingInput.requestFocus();
                EditText editText = this.activity.trackingInput;
                Carrier selectionCarrier = this.activity.selectedCarrier;
                // The cursor goes after the carrier name, at 3 for a three-letter name, or at 0
                // when no carrier counts as chosen. This matches the text set above, so the
                // position never runs past it.
                editText.setSelection((selectionCarrier == null || TextUtils.isEmpty(selectionCarrier.key)) ? 0 : this.activity.selectedCarrier.name.length());
                AddCodeActivity addCodeActivity = this.activity;
                // A changed carrier means any earlier check of the code no longer holds, so
                // validity is dropped and the submit control is refreshed.
                addCodeActivity.codeValid = false;
                addCodeActivity.updateSubmitState();
                return;
            }
            case 5: {
                AddCodeActivity addCodeActivity = this.activity;
                // The camera is hidden first. Clipboard text that is no valid number is dropped and
                // leaves the field as it was.
                addCodeActivity.updateCameraButton(false);
                String clipboardText = ClipboardUtils.getText();
                if (ExcludeFilterHolder.filter.isValidNumber(clipboardText)) {
                    this.activity.codeInput.setText(clipboardText);
                    AddCodeActivity pasteActivity = this.activity;
                    pasteActivity.updateSubmitState();
                    // The paste event is logged only for non-empty text; an empty result skips the
                    // log and returns.
                    if (!TextUtils.isEmpty(clipboardText)) {
                        pasteActivity.logInputEventOnce("track_number_paste");
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                AddCodeActivity addCodeActivity = this.activity;
                addCodeActivity.getClass();
                AnalyticsEvents.trackEvent("tracking_number_scan_click", new HashMap());
                // checkSelfPermission returns 0 for a granted permission. For any other value the
                // camera permission is requested under request code 100 and this click does not
                // open the scanner.
                if (ContextCompat.checkSelfPermission(addCodeActivity, "android.permission.CAMERA") != 0) {
                    AnalyticsEvents.trackEvent("camera_authority_request");
                    ActivityCompat.requestPermissions(addCodeActivity, new String[]{"android.permission.CAMERA"}, 100);
                    return;
                } else {
                    // The scanner is started for a result, which returns to the activity under
                    // request code 101.
                    addCodeActivity.startActivityForResult(new Intent(addCodeActivity, QRCodeActivity.class), 101);
                    return;
                }
            }
            case 7: {
                AddCodeActivity addCodeActivity = this.activity;
                addCodeActivity.getClass();
                Intent intent = new Intent(addCodeActivity, SubActivity.class);
                // Tags the subscription screen with this screen as its source.
                intent.putExtra("sub_source", "add_code");
                addCodeActivity.startActivity(intent);
                return;
            }
            case 8: {
                AddCodeActivity addCodeActivity = this.activity;
                addCodeActivity.getClass();
                // The sync-email click is logged before the email manager screen opens, with
                // add_package as its source key.
                AnalyticsEvents.logSyncEmailClick("add_package");
                Intent intent = new Intent(addCodeActivity, EmailManagerActivity.class);
                intent.putExtra("email_source_key", "add_package");
                addCodeActivity.startActivity(intent);
                return;
            }
            case 9: {
                AddCodeActivity addCodeActivity = this.activity;
                addCodeActivity.getClass();
                // Logs the import-order click, then opens the shop manager screen with add_package
                // as its source.
                AnalyticsEvents.logImportOrderClick("add_package");
                Intent intent = new Intent(addCodeActivity, ShopManagerActivity.class);
                intent.putExtra("key_source", "add_package");
                addCodeActivity.startActivity(intent);
                return;
            }
            case 10: {
                AddCodeActivity addCodeActivity = this.activity;
                addCodeActivity.getClass();
                // Each of the two shop-link branches logs its own invalid-number event, then opens
                // a web screen built by that screen's createIntent with the add_package source.
                AnalyticsEvents.trackEvent("invalid_number_amazon_click", new HashMap());
                addCodeActivity.startActivity(AmazonWebActivity.createIntent(addCodeActivity, "add_package"));
                return;
            }
            case 11: {
                AddCodeActivity addCodeActivity = this.activity;
                addCodeActivity.getClass();
                AnalyticsEvents.trackEvent("invalid_number_shein_click", new HashMap());
                addCodeActivity.startActivity(SheinWebActivity.createIntent(addCodeActivity, "add_package"));
                return;
            }
            // Any action without its own case, including a negative value, logs the
            // other-invalid-number event. It then opens the same email manager screen as action 8,
            // with the same source key.
            default: {
                AddCodeActivity addCodeActivity = this.activity;
                addCodeActivity.getClass();
                AnalyticsEvents.trackEvent("invalid_number_other_click", new HashMap());
                Intent intent = new Intent(addCodeActivity, EmailManagerActivity.class);
                intent.putExtra("email_source_key", "add_package");
                addCodeActivity.startActivity(intent);
                return;
            }
        }
    }

    public AddCodeClickListener(AddCodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
