package tracking;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.telnoria.android.ui.orderlist.ordertrack.OrderUpdateActivity;
import com.telnoria.android.ui.scancode.QRCodeActivity;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;

/**
 * The order tracking screen's buttons, by kind: 0 back, 1 submit (the remark, else the goods name, names the
 * shipment), 2 scan (asks for the camera first), 3 paste the copied number, 4 the carrier row (search for another),
 * 5 clear the number, 6 bind the shop account again.
 */
public final class OrderUpdateClickListener implements View.OnClickListener {
    public final OrderUpdateActivity activity;
    public final int kind;

    public OrderUpdateClickListener(OrderUpdateActivity activity, int kind) {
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
                String remark = activity.remarkInput.getText().toString().trim();
                ((OrderUpdatePresenter) activity.presenter).submit(activity.userOrder, activity.trackingNumberInput.getText().toString(),
                        activity.selectedCarrier, TextUtils.isEmpty(remark) ? activity.orderItem.goodsName : remark);
                return;
            }
            case 2:
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    activity.startActivityForResult(new Intent(activity, QRCodeActivity.class), 101);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 100);
                }
                return;
            case 3: {
                ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    activity.trackingNumberInput.setText(clip.getItemAt(0).coerceToText(activity).toString().replaceAll("[^0-9a-zA-Z]", ""));
                }
                return;
            }
            case 4:
                activity.resetViews();
                activity.numberInput.requestFocus();
                return;
            case 5:
                activity.trackingNumberInput.setText("");
                return;
            default:
                activity.startActivity(new Intent(activity, ShopManagerActivity.class).putExtra("key_source", "order_update"));
        }
    }
}
