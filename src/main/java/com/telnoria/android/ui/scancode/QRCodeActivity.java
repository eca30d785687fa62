/*
 * Runs a camera barcode scanner that can also decode a picture chosen from the gallery.
 * initCameraScan configures the decoder and camera on top of the CaptureActivity base, and each
 * camera hit is shown and logged in onScanResultCallback. openPhotoPicker requests storage read
 * permission when needed, and onRequestPermissionsResult then either opens the picker or explains
 * the denial. The picked image arrives in onActivityResult, where it is decoded on a computation
 * thread and the result is delivered on the main thread. Request codes 100 (permission) and 101
 * (picker) link these methods and must stay the same in each of them.
 */
package com.telnoria.android.ui.scancode;

import app.activitylist.ClickDispatcher;
import app.exec.ToastUtil;
import navigation.NavigationClickListener;
import app.normelin.PromptDialog;
import app.tasks.MultiCallback;
import app.ui.base.DialogClickListener;

import analytics.AnalyticsEvents;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.config.ResolutionCameraConfig;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ResultCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class QRCodeActivity extends CaptureActivity {

    public static final int defaultFlag = 0b00000000;

    /**
     * Logs the tap. Without permission it requests READ_EXTERNAL_STORAGE under code 100, and the
     * answer arrives in onRequestPermissionsResult; with permission it opens the image picker
     * directly under code 101.
     */
    public final void openPhotoPicker() {
        AnalyticsEvents.trackEvent("tracking_number_scan_photo_click", new HashMap<>());
        if (ContextCompat.checkSelfPermission(QRCodeActivity.this,
            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AnalyticsEvents.trackEvent("photo_authority_request");
            ActivityCompat.requestPermissions(QRCodeActivity.this, new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }, 100);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initCameraScan() {
        super.initCameraScan();
        //Initialize barcode parsing configuration
        DecodeConfig config = new DecodeConfig();
        // Hints enable every format the decode manager knows. Inverted and vertical codes are
        // accepted in both single and multiple detection, and the scan is limited to an area ratio
        // of 0.8 rather than the full frame.
        config.setHints(DecodeFormatManager.ALL_HINTS)
            .setMultiDecode(true)//是否需要识别多个二维码
            .setSupportLuminanceInvertMultiDecode(true)//多二维码识别时是否识别反色的二维码
            .setSupportVerticalCodeMultiDecode(true)//多二维码识别时是否识别竖向的二维码
            .setSupportVerticalCode(true)//识别竖向二维码
            .setSupportLuminanceInvert(true)//是否支持识别反色二维码
            .setAreaRectRatio(0.8f)//设置识别区域比例
            .setFullAreaScan(false);//设置是否全区域识别

        //Set parsing config
        getCameraScan().setPlayBeep(true)//Whether to play the beep sound
            .setVibrate(true)//是否震动
            .setCameraConfig(new ResolutionCameraConfig(this))//设置相机配置
            .setNeedAutoZoom(false)//扫码框外的二维码自动缩放
            .setNeedTouchZoom(true)//多指触摸控制缩放
            .setDarkLightLux(45f)//设置环境昏暗的光照强度(勒克斯)
            .setBrightLightLux(100f)//设置环境明亮的光照强度(勒克斯)
            .bindFlashlightView(ivFlashlight)//绑定手电筒视图
            .setOnScanResultCallback(this)//设置结果监听
            .setAnalyzer(new MultiFormatAnalyzer(config))//设置分析器
            .setAnalyzeImage(true);//是否分析图像
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick that carries data under code 101 is decoded; cancellations and
        // other request codes fall through without any feedback.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 101) {
                    try {
                        // The catch only sees exceptions raised while building and subscribing the
                        // chain; errors during decoding happen later on the computation thread and
                        // go to the subscriber instead.
                        Observable.create(new MultiCallback(this, data, 11)).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResultCallback(this, 8));
                    } catch (Exception e) {
                        ToastUtil.show(R.string.invalid_image);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void initUI() {
        // The back button closes the screen (kind 0); the other opens the photo picker (kind 1).
        super.initUI();
        ((ImageView) findViewById(R.id.btn_back_scan)).setOnClickListener(new NavigationClickListener(this, 0));
        ((ImageView) findViewById(R.id.btn_back)).setOnClickListener(new NavigationClickListener(this, 1));
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the answer to the storage request made with code 100 is handled here.
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                // Stops when there are fewer grant results than permissions, as happens when
                // Android interrupts the request and returns empty arrays.
                if (grantResults.length <= i) {
                    return;
                }

                int grantResult = grantResults[i];
                // The first granted storage permission opens the picker under code 101 and ends
                // the loop, so no denial is logged for it.
                if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResult
                    == PackageManager.PERMISSION_GRANTED) {
                    AnalyticsEvents.trackEvent("photo_authority_request_success", new HashMap<>());
                    Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 101);
                    return;
                }
                // Every other entry reaches this point, including a permission other than storage,
                // and is logged as denied.
                AnalyticsEvents.trackEvent("photo_authority_request_denied", new HashMap<>());

                // While Android still allows another request, a toast is enough. Once it no longer
                // does, for example after the user chose not to be asked again, a dialog is built
                // instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(QRCodeActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ToastUtil.show(R.string.no_storage_permission_open_msg);
                } else {
                    PromptDialog dialog = new PromptDialog(this, 0);
                    dialog.show();
                    dialog.setTitle(TheApplication.instance.getString(R.string.no_storage_permission));
                    dialog.setTexts(TheApplication.instance.getString(R.string.no_storage_permission_prompt),
                        TheApplication.instance.getString(R.string.no_storage_permission_open));
                    dialog.messageView.setOnClickListener(new ClickDispatcher(this, dialog, 6));
                    dialog.setConfirmListener(new DialogClickListener(dialog, 3));
                }
            }
        }
    }

    @Override
    public final boolean onScanResultCallback(Result result) {
        // Shows and logs the decoded text, then returns whatever the base implementation returns
        // for this result.
        ToastUtil.show(result.getText());
        AnalyticsEvents.trackEvent("tracking_number_scan_camera_success", new HashMap<>());
        return super.onScanResultCallback(result);
    }
}
