/*
 * Shows a weather notice as a full-width window at the top of the screen, with the current and
 * later temperature and icon read as JSON from the now and later extras. onCreate adjusts the
 * window and wraps its content in a non-slidable SlidingLayout before super.onCreate runs.
 * createPresenter2 parses both WeatherPush objects and finishes the activity if either fails or is
 * missing. It then formats the temperatures by locale and maps icon codes to drawables through
 * getWeatherIconRes.
 */
package com.telnoria.android.ui.weather;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.google.gson.Gson;
import com.king.zxing.b_2;
import com.telnoria.android.R;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.model.WeatherPush;
import com.telnoria.android.view.SlidingLayout;

import util.DimenUtils;

import java.util.Locale;

public class WeatherNotificationActivity extends SimpleActivity {

    public static final int DEFAULT_VALUE;

    public RelativeLayout contentLayout;

    public TextView nowTempText;

    public ImageView nowIcon;

    public TextView laterTempText;

    public ImageView laterIcon;

    /**
     * Parsed in createPresenter2; both must be non-null before any view is looked up or filled.
     */
    public WeatherPush nowPush;

    public WeatherPush laterPush;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_weather_cache;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) 
    {
        // Show as a full-width window at the top of the screen
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = 48;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setLayout(DimenUtils.getScreenWidth(this), -2);
        getWindow().setAttributes(params);
        getWindow().setFlags(32, 32);
        getWindow().addFlags(524288);
        // Wrap the window content in a SlidingLayout
        SlidingLayout slidingLayout = new SlidingLayout(this, null, 0);
        slidingLayout.slidable = false;
        slidingLayout.scroller = new Scroller(this);
        slidingLayout.activity = this;
        // The decor's first child is moved rather than copied: it has to leave rootView before
        // SlidingLayout can take it, because a view that still has a parent cannot be added to
        // another.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        View contentView = rootView.getChildAt(0);
        rootView.removeView(contentView);
        slidingLayout.addView(contentView);
        contentView.setOnClickListener(new b_2(this, 22));
        rootView.addView(slidingLayout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void createPresenter2() 
    {
        super.createPresenter2();
        try { 
            // A missing extra gives null from Gson rather than an exception, so the null check
            // below catches it; malformed JSON throws and ends up in the catch.
            nowPush = new Gson().fromJson(getIntent().getStringExtra("now"), WeatherPush.class);
            laterPush = new Gson().fromJson(getIntent().getStringExtra("later"), WeatherPush.class);
        } catch (Exception e) {
            finish();
            return;
        }
        if (nowPush == null || laterPush == null) {
            finish();
            return;
        }
        contentLayout = findViewById(R.id.weather_notification_content_layout);
        nowTempText = findViewById(R.id.weather_notification_now_temp);
        nowIcon = findViewById(R.id.weather_notification_now_icon);
        laterTempText = findViewById(R.id.weather_notification_later_temp);
        laterIcon = findViewById(R.id.weather_notification_later_icon);
        // Fahrenheit for the US, Celsius elsewhere
        if (Locale.getDefault().getCountry().equalsIgnoreCase("us")) {
            nowTempText.setText(String.format(Locale.getDefault(), "%d℉", new Object[]{Integer.valueOf((int) ((nowPush.temp * 1.8f) + 32.0f))}));
            TextView textView = laterTempText;
            textView.setText(String.format(Locale.getDefault(), "%d℉", new Object[]{Integer.valueOf((int) ((laterPush.temp * 1.8f) + 32.0f))}));
        } else {
            TextView textView2 = nowTempText;
            textView2.setText(String.format(Locale.getDefault(), "%d℃", new Object[]{Integer.valueOf((int) nowPush.temp)}));
            TextView textView3 = laterTempText;
            textView3.setText(String.format(Locale.getDefault(), "%d℃", new Object[]{Integer.valueOf((int) laterPush.temp)}));
        }
        nowIcon.setImageResource(getWeatherIconRes(nowPush.weather.icon));
        laterIcon.setImageResource(getWeatherIconRes(laterPush.weather.icon));
        contentLayout.setOnClickListener(new b_2(this, 20));
    }
    
    /**
     * Maps each of the eighteen listed icon codes to the drawable named i plus that code. Matching
     * is exact and case-sensitive, so any other string returns 0, and a null code throws
     * NullPointerException because a String switch calls hashCode.
     */
    public static int getWeatherIconRes(String icon){
        switch (icon) {
            case "01n":
                return R.drawable.i01n;
            case "01d":
                return R.drawable.i01d;
            case "02d":
                return R.drawable.i02d;
            case "02n":
                return R.drawable.i02n;
            case "03d":
                return R.drawable.i03d;
            case "03n":
                return R.drawable.i03n;
            case "04d":
                return R.drawable.i04d;
            case "04n":
                return R.drawable.i04n;
            case "09d":
                return R.drawable.i09d;
            case "09n":
                return R.drawable.i09n;
            case "10d":
                return R.drawable.i10d;
            case "10n":
                return R.drawable.i10n;
            case "11d":
                return R.drawable.i11d;
            case "11n":
                return R.drawable.i11n;
            case "13d":
                return R.drawable.i13d;
            case "13n":
                return R.drawable.i13n;
            case "50d":
                return R.drawable.i50d;
            case "50n":
                return R.drawable.i50n;
            default:
                return 0;
        }
    }
}
