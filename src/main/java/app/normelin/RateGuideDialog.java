/*
 * Shows one of two rating prompts, picked by the constructor. The no-argument constructor sets
 * mode 0, a five-star dialog whose stars, write-review view and not-now view use
 * RateClickListener. The source/rating constructor sets mode 1, a review guide whose title, image
 * and outside-touch behaviour depend on whether rating is 1. onCreate inflates the layout for the
 * mode, then bindViews fills the view fields and bindListeners wires them; this order matters
 * because listeners attach to the views just found. Each mode logs an analytics event when shown.
 */
package app.normelin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.zxing.b_2;
import com.telnoria.android.R;
import com.telnoria.android.view.CustomerRippleLayout;

import addcode.ConstantClickListener;
import analytics.AnalyticsEvents;

import java.util.HashMap;

public final class RateGuideDialog extends Dialog {
    public static final int DEFAULT_MODE = 0;
    public final int mode;

    public View fifthStar;
    public View actionView;
    /**
     * In mode 1 this holds the constructor's String, which is logged with each event. In mode 0,
     * bindViews overwrites it with the fourth star's ImageView.
     */
    public Object source;
    public Object secondStar;
    public ImageView firstStar;
    /**
     * In mode 0 this is the count of selected stars, 0 to 5. In mode 1 it is compared with 1.
     */
    public int rating = 0;
    public Object thirdStar;
    public View closeView;

    public RateGuideDialog(Context context, String source, int rating) {
        super(context);
        mode = 1;
        this.source = source;
        this.rating = rating;
    }

    public RateGuideDialog(Context context) {
        super(context);
        mode = DEFAULT_MODE;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        switch (mode) {
            case 0:
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_rate_guide);
                this.bindViews();
                this.bindListeners();
                // The dialog starts with no star selected and the write-review view disabled.
                this.updateRating(0);
                AnalyticsEvents.trackEvent("rate_popup", new HashMap());
                this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                this.setCanceledOnTouchOutside(true);
                break;
            default:
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_rv_guide);
                bindViews();
                bindListeners();
                // Width matches the parent and height wraps the content (MATCH_PARENT and
                // WRAP_CONTENT).
                getWindow().setLayout(-1, -2);
                getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                setCanceledOnTouchOutside(rating == 1);
                AnalyticsEvents.trackEvent("rv_guide_show", "source", (String) source);
        }
    }

    /**
     * Field types differ by mode. Mode 0 stores five star ImageViews, the fourth of them in
     * source, plus two TextViews. Mode 1 reuses firstStar for the guide image, fifthStar for
     * write-review, actionView for not-now and closeView for the close frame.
     */
    public final void bindViews() {
        switch (mode) {
            case 0:
                this.firstStar = (ImageView) this.findViewById(R.id.first_star_iv);
                this.secondStar = (ImageView) this.findViewById(R.id.second_star_iv);
                this.thirdStar = (ImageView) this.findViewById(R.id.third_star_iv);
                this.source = (ImageView) this.findViewById(R.id.forth_star_iv);
                this.fifthStar = (ImageView) this.findViewById(R.id.fifth_star_iv);
                this.actionView = (TextView) this.findViewById(R.id.write_review_tv);
                this.closeView = (TextView) this.findViewById(R.id.not_now_tv);
                break;
            default:
                firstStar = findViewById(R.id.iv_guide);
                TextView tvTitle = findViewById(R.id.tv_title);
                fifthStar = (CustomerRippleLayout) findViewById(R.id.btn_write_review);
                this.actionView = (CustomerRippleLayout) findViewById(R.id.btn_not_now);
                closeView = (FrameLayout) findViewById(R.id.btn_close);
                // A rating of 1 shows the image with the good title. Any other value hides the
                // image, keeping its space, and uses the bad title.
                if (rating == 1) {
                    tvTitle.setText(R.string.rv_guide_good_title);
                    firstStar.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setText(R.string.rv_guide_bad_title);
                    firstStar.setVisibility(View.INVISIBLE);
                }
        }
    }

    /**
     * Star i, counting from 1, is selected when rating is at least i; rating 3 selects the first
     * three stars and clears the last two. Write-review is enabled for any rating above 0. The
     * casts assume mode 0 view types.
     */
    public final void updateRating(int rating) {
        this.rating = rating;
        this.firstStar.setSelected(rating > 0);
        ((ImageView) this.secondStar).setSelected(this.rating > 1);
        ((ImageView) this.thirdStar).setSelected(this.rating > 2);
        ((ImageView) this.source).setSelected(this.rating > 3);
        ((ImageView) this.fifthStar).setSelected(this.rating > 4);
        ((TextView) this.actionView).setEnabled(this.rating > 0);
    }

    /**
     * In mode 0, each star gets a RateClickListener with its index 0 to 4, write-review gets 5 and
     * not-now gets 6.
     */
    public final void bindListeners() {
        switch (mode) {
            case 0:
                this.firstStar.setOnClickListener(new RateClickListener(this, 0));
                ((ImageView) this.secondStar).setOnClickListener(new RateClickListener(this, 1));
                ((ImageView) this.thirdStar).setOnClickListener(new RateClickListener(this, 2));
                ((ImageView) this.source).setOnClickListener(new RateClickListener(this, 3));
                ((ImageView) this.fifthStar).setOnClickListener(new RateClickListener(this, 4));
                ((TextView) this.actionView).setOnClickListener(new RateClickListener(this, 5));
                ((TextView) this.closeView).setOnClickListener(new RateClickListener(this, 6));
                this.setOnCancelListener(new RateCancelListener());
                break;
            default:
                ((CustomerRippleLayout) fifthStar).setOnClickListener((View.OnClickListener) secondStar);
                ((CustomerRippleLayout) actionView).setOnClickListener((View.OnClickListener) thirdStar);
                firstStar.setOnClickListener(new b_2(this, 13));
                ((FrameLayout) closeView).setOnClickListener(new ConstantClickListener(4));
        }
    }

    /**
     * In mode 0 the dialog stays open: the rating becomes 1, which selects only the first star and
     * enables write-review. Mode 1 logs the close with its source, then dismisses.
     */
    public final void onDismissClicked() {
        switch (mode) {
            case 0:
                this.updateRating(1);
                break;
            default:
                String source = (String) this.source;
                HashMap map = new HashMap<>();
                map.put("source", source);
                AnalyticsEvents.trackEvent("rv_guide_close", map);
                dismiss();
        }
    }
}
