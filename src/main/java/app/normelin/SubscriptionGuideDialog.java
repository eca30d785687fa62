/*
 * Shows a subscription guide in one of two forms fixed by the constructor. The one-argument
 * constructor gives type 0; the two-argument one gives type 1 with source "code_detail" and
 * ignores its int. Type 0 binds a title, a description and two action TextViews that the setters
 * fill, so the setters need onCreate to have run and apply only to type 0. Type 1 binds its own
 * views, closes on outside touch, starts a CountDownHelper and logs subscription_guide_show.
 */
package app.normelin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.AnalyticsEvents;

import app.shipping.trackdetail.CountDownHelper;

import java.util.HashMap;

public final class SubscriptionGuideDialog extends Dialog {
    public static final int DEFAULT_TYPE = 0;
    public ImageView closeView;
    public TextView descView;
    public TextView titleView;
    /**
     * firstView and source change meaning with type. In type 0 both are TextViews. In type 1,
     * firstView is a click listener set by the caller and source is a String sent to analytics.
     */
    public Object firstView;
    public Object source;
    public final int type;

    public SubscriptionGuideDialog(Context context) {
        super(context);
        this.type = DEFAULT_TYPE;
    }

    public final void setFirstTexts(String str, String str2) {
        ((TextView) this.firstView).setText(str);
        ((TextView) this.source).setText(str2);
    }

    public final void setVisibilities(int i, int i2) {
        ((TextView) this.firstView).setVisibility(i);
        ((TextView) this.source).setVisibility(i2);
    }

    public final void setFirstClickListener(View.OnClickListener onClickListener) {
        ((TextView) this.firstView).setOnClickListener(onClickListener);
    }

    public final void setSecondClickListener(View.OnClickListener onClickListener) {
        ((TextView) this.source).setOnClickListener(onClickListener);
    }

    public final void setTitles(String str, String str2) {
        this.titleView.setText(str);
        this.descView.setText(str2);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.type) {
            case 0:
                super.onCreate(bundle);
                setContentView(2131492971);
                this.titleView = (TextView) findViewById(2131297207);
                this.descView = (TextView) findViewById(2131297090);
                this.firstView = (TextView) findViewById(2131297234);
                this.source = (TextView) findViewById(2131297158);
                this.closeView = (ImageView) findViewById(2131296590);
                getWindow().setBackgroundDrawableResource(17170445);
                return;
            default:
                super.onCreate(bundle);
                setContentView(2131492986);
                ImageView imageView = (ImageView) findViewById(2131296590);
                this.closeView = imageView;
                this.descView = (TextView) findViewById(2131297096);
                this.titleView = (TextView) findViewById(2131297082);
                imageView.setOnClickListener(new com.king.zxing.b_2(this, 15));
                // The caller must assign the listener before the first show(). If it is null, the
                // title gets no click handler.
                View.OnClickListener onClickListener = (View.OnClickListener) this.firstView;
                if (onClickListener != null) {
                    this.titleView.setOnClickListener(onClickListener);
                }
                // The width matches the parent and the height wraps the content.
                getWindow().setLayout(-1, -2);
                getWindow().setBackgroundDrawableResource(17170445);
                setCanceledOnTouchOutside(true);
                new CountDownHelper(this, 1800000L, 1000L, 0).start();
                // Holds "code_detail" unless the caller replaced it before show().
                String str = (String) this.source;
                HashMap hashMap = new HashMap();
                hashMap.put("source", str);
                hashMap.put("type", "after_add_package");
                AnalyticsEvents.trackEvent("subscription_guide_show", hashMap);
                return;
        }
    }

    /**
     * The int argument is not stored; type is always 1 here.
     */
    public SubscriptionGuideDialog(Context context, int i) {
        super(context);
        this.type = 1;
        this.source = "code_detail";
    }
}
