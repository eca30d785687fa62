package com.telnoria.android.ui.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import app.normelin.PromptDialog;

import com.telnoria.android.BackendTestBase;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The add screen's scan button: the number on a barcode, seen by the camera or picked from the gallery, fills the field. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TheApplication.class)
public class QRCodeActivityTest extends BackendTestBase {
    private static final String NUMBER = "1Z999AA10123456784";
    private final Application app = RuntimeEnvironment.getApplication();
    private AddCodeActivity add;
    private Intent scanRequest;

    @Before
    public void openTheAddScreen() {
        ProcessCameraProvider.show(null);
        add = Robolectric.buildActivity(AddCodeActivity.class).setup().get();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /** A white picture with the Code 128 barcode of text in its middle, or none. */
    private static Bitmap picture(String text) throws WriterException {
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix bars = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 300, 120);
            for (int y = 0; y < bars.getHeight(); y++) {
                for (int x = 0; x < bars.getWidth(); x++) {
                    picture.setPixel(170 + x, 180 + y, bars.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        return picture;
    }

    /** Taps the scan button, grants the camera it asks for and opens the scanner it starts. */
    private QRCodeActivity openScanner() {
        add.pasteIcon.performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        add.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        scanRequest = shadowOf(add).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(QRCodeActivity.class, scanRequest).setup().get();
    }

    /** Waits for the scanner to close and hands its result to the add screen. */
    private void closeAndReturn(QRCodeActivity scanner) {
        waitFor(scanner::isFinishing);
        ShadowActivity shadow = shadowOf(scanner);
        shadowOf(add).receiveResult(scanRequest, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Taps the gallery button, grants storage and picks the picture; the decoding runs at once. */
    private void pick(QRCodeActivity scanner, Bitmap picture) {
        scanner.findViewById(R.id.btn_back).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        scanner.onRequestPermissionsResult(100, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent picker = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCameraReadsTheNumberWithABeepAndAVibrationWhileTheTorchLights() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer[] beep = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beep[0] = shadow);
        QRCodeActivity scanner = openScanner();
        scanner.findViewById(R.id.ivFlashlight).performClick();
        assertTrue(scanner.findViewById(R.id.ivFlashlight).isSelected());

        ProcessCameraProvider.show(picture("1Z999AA1-0123 456784"));
        closeAndReturn(scanner);
        assertEquals("1Z999AA1-0123 456784", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaPlayer.State.STARTED, beep[0].getState());
        assertEquals(200, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals(NUMBER, add.codeInput.getText().toString());
    }

    @Test
    public void aPictureFromTheGalleryGivesItsNumber() throws Exception {
        QRCodeActivity scanner = openScanner();
        pick(scanner, picture(NUMBER));
        closeAndReturn(scanner);
        assertEquals(NUMBER, add.codeInput.getText().toString());
    }

    @Test
    public void aPictureWithoutABarcodeLeavesTheFieldAsItWas() throws Exception {
        add.codeInput.setText("LX123456789CN");
        QRCodeActivity scanner = openScanner();
        pick(scanner, picture(null));
        assertFalse(scanner.isFinishing());
        scanner.findViewById(R.id.btn_back_scan).performClick();
        closeAndReturn(scanner);
        assertEquals("LX123456789CN", add.codeInput.getText().toString());
    }

    @Test
    public void aCameraRefusedForGoodLeadsToTheAppsSettings() {
        add.pasteIcon.performClick();
        add.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        ((PromptDialog) ShadowDialog.getLatestDialog()).messageView.performClick();
        Intent settings = shadowOf(add).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.telnoria.android", settings.getDataString());
    }
}
