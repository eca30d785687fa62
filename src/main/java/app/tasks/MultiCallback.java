/*
 * Supplies several unrelated callbacks from one object. In subscribe, kind 10 turns a Location
 * into a user config through the geocoder, and kind 11 reads a barcode from an image picked by
 * Intent. Every other kind reads the advertising ID over a raw binder transaction. Each subscribe
 * branch emits one value and then completes. onPaidEvent reports ad revenue to analytics and
 * AdManager, onRefresh reloads the track list, and apply passes its first argument through.
 */
package app.tasks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.AdManager;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.manager.RemoteConfigManager;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.ShopAccount;
import com.telnoria.android.model.UpdateUserConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import addcode.DialogRewardAdCallback;

import analytics.AnalyticsEvents;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.storage.BinderConnection;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.BiFunction;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;

/**
 * One class serves many callback interfaces. Methods that switch on kind send every unmatched
 * value to their default branch; the others act the same for every kind. Kinds 8 and 9 are the
 * filter dialog's listener (FilterClickListener reads target and payload), 10 and 11 the sources
 * of a location's user config and of a picked image's code, 12 the reward of the add screen's
 * rate-guide dialog.
 */
public final class MultiCallback implements BiFunction, OnPaidEventListener, ObservableOnSubscribe, SwipeRefreshLayout.OnRefreshListener, OnUserEarnedRewardListener {
    // Selects which of the callback behaviours this instance provides.
    public final int kind;
    /**
     * Cast by each use: a Context in subscribe kinds 10 and 11, and a DialogRewardAdCallback in
     * onUserEarnedReward.
     */
    public final Object target;
    /**
     * A Location for kind 10, an Intent for kind 11 and a Dialog for onUserEarnedReward.
     */
    public final Object payload;

    /**
     * Leaves target and payload null, so only onRefresh, onPaidEvent, apply and subscribe's
     * advertising-ID path work on such an instance.
     */
    public MultiCallback(int i) {
        this(null, null, i);
    }

    public MultiCallback(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The quota is skipped for the code that the closing ad submits again.
        ((DialogRewardAdCallback) target).activity.skipQuota = true;
        ((Dialog) payload).dismiss();
    }

    @Override
    public final void onRefresh() {
        TrackInfoManagerHolder.trackInfoManager.fetchFullList();
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        long micros = adValue.getValueMicros();
        // Converts micros to currency units; for example, 1,250,000 micros becomes 1.25.
        double valueMicros = micros / 1000000.0d;
        AnalyticsEvents.logAdViewPaid(valueMicros, adValue.getCurrencyCode(), "native");
        String currencyCode = adValue.getCurrencyCode();
        RemoteConfigManager remoteConfigManager = RemoteConfigHolder.instance;
        // The native ad unit id from remote config fills all three id arguments.
        AnalyticsEvents.logTroasImpressionRevenue(valueMicros, currencyCode, "native", remoteConfigManager.getNativeAdId(), remoteConfigManager.getNativeAdId(), remoteConfigManager.getNativeAdId());
        // AdManager receives the raw micros, not the converted value.
        AdManager.recordAdRevenue(micros, adValue.getCurrencyCode());
    }

    // Reads the advertising ID by binding to the Google Play services identifier service off the main thread.
    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws Exception {
        // Kinds 10 and 11 emit and return inside their cases; every other kind falls through to
        // the lookup below the switch.
        switch (this.kind) {
            case 10: {
                // The user config of a location: its coordinates and, where the geocoder knows
                // them, its address, city and country.
                Location location = (Location) payload;
                UpdateUserConfig config = new UpdateUserConfig();
                // Stores the coordinates as "lat,lng" in default double formatting, for example
                // "52.5,13.4".
                config.location = location.getLatitude() + "," + location.getLongitude();
                // Asks for at most one match, and the geocoder call runs on whichever thread
                // subscribes.
                List<Address> addresses = new Geocoder((Context) target, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // With no address found, only the location field is set, and the config is still
                // emitted.
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    config.address = address.getAddressLine(0);
                    config.city = address.getLocality();
                    config.country = address.getCountryCode();
                }
                observableEmitter.onNext(config);
                observableEmitter.onComplete();
                return;
            }
            case 11: {
                // The text of the barcode in the picked image; an image without one ends in an
                // error.
                Bitmap bitmap;
                try (InputStream stream = ((Context) target).getContentResolver().openInputStream(((Intent) payload).getData())) {
                    bitmap = BitmapFactory.decodeStream(stream);
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Holds one ARGB int per pixel, row by row with a stride of width, which is the
                // layout RGBLuminanceSource reads.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // HybridBinarizer turns the luminance values into the black-and-white matrix the
                // reader scans.
                BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
                observableEmitter.onNext(new MultiFormatReader().decode(image).getText());
                observableEmitter.onComplete();
                return;
            }
        }
        String str;
        Context context = TheApplication.instance;
        // A call on the main thread emits this message instead of an ID, because take() below
        // blocks until the service connects.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            str = "Cannot call in the main thread, You must call in the other thread";
        } else {
            // Throws NameNotFoundException when the Play Store package is absent, which ends the
            // stream in an error before any bind.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            BinderConnection binderConnection = new BinderConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            // A bind that fails emits an empty string.
            if (context.bindService(intent, binderConnection, 1)) {
                try {
                    // A connection may be consumed only once, so the flag marks it as used before
                    // blocking.
                    if (binderConnection.bound) {
                        throw new IllegalStateException();
                    }
                    binderConnection.bound = true;
                    // Blocks until the service connection puts its binder on the queue.
                    IBinder iBinder = (IBinder) binderConnection.binderQueue.take();
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        iBinder.transact(1, obtain, obtain2, 0);
                        // Rethrows any exception the remote side reported before the reply string
                        // is read.
                        obtain2.readException();
                        str = obtain2.readString();
                    } finally {
                        // Returns both parcels to the pool even when the transaction throws.
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } finally {
                    // Unbinds on every path after a successful bind, including errors thrown while
                    // reading.
                    context.unbindService(binderConnection);
                }
            } else {
                str = "";
            }
        }
        observableEmitter.onNext(str);
        observableEmitter.onComplete();
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Returns the account unchanged; the second argument is cast to Long, so a value of
        // another type throws, but the value itself is never used.
        ShopAccount shopAccount = (ShopAccount) obj;
        Long l = (Long) obj2;
        return shopAccount;
    }
}
