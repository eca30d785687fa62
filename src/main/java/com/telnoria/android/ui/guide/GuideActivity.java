/*
 * Runs the onboarding flow in a ViewPager2 whose pages are built in createPresenter2. Three pages
 * are always added; a notification page is added only on API 23 or later when
 * ToastUtil.isBatteryOptimizationIgnored is false or notifications are disabled. Swiping is turned
 * off, so the page changes only through goToPage. When goToPage is asked for an index past the
 * last page, it ends the guide by starting MainActivity (logged in) or HomeSubActivity (not logged
 * in), passing on the launch extras, and finishes.
 */
package com.telnoria.android.ui.guide;

import pager.GuidePageChangeCallback;

import notification.NotificationChecker;

import adapter.GuidePagerAdapter;

import app.tutorial.ui.NotificationFragment;
import app.tutorial.ui.GuideFragment;
import app.tutorial.ui.TutorialOrderFragment;
import app.tutorial.ui.TutorialWelcomeFragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.exec.ToastUtil;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.sub.HomeSubActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends SimpleActivity {
    
    public ViewPager2 pager;
    /**
     * Holds the page fragments in order; its size decides when goToPage leaves the pager instead
     * of moving within it.
     */
    public final ArrayList pages = new ArrayList();

    @Override public final int getLayoutId() { return R.layout.activity_guide; }

    @Override 
    public final void createPresenter2() { 
        super.createPresenter2();
        ViewPager2 pager = findViewById(R.id.pager);
        this.pager = pager;
        // A ViewPager2's first child is its internal RecyclerView, and the overscroll glow is
        // switched off on that view.
        View child = pager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // The list is cleared before being filled, so running this again cannot add the pages
        // twice.
        this.pages.clear();
        this.pages.add(new TutorialWelcomeFragment());
        this.pages.add(new GuideFragment());
        this.pages.add(new TutorialOrderFragment());

        TheApplication app = TheApplication.instance;
        boolean isNotificationEnabled = new NotificationChecker(app).isEnabled();
        // Example: notifications on and battery optimization ignored gives 3 pages; if either is
        // not the case there are 4. Below API 23 there are always 3.
        if (Build.VERSION.SDK_INT >= 23 && (!ToastUtil.isBatteryOptimizationIgnored() || !isNotificationEnabled)) {
            this.pages.add(new NotificationFragment());
        }

        GuidePagerAdapter adapter = new GuidePagerAdapter(
            getSupportFragmentManager(), getLifecycle(), this.pages, 0);

        this.pager.setAdapter(adapter);
        // An offscreen limit of 3 keeps up to three pages alive on each side; with at most 4
        // pages, every page stays created.
        this.pager.setOffscreenPageLimit(3);
        // The pager does not save or restore its own state.
        this.pager.setSaveEnabled(false);
        // With user input disabled, only setCurrentItem in goToPage can change the page.
        this.pager.setUserInputEnabled(false);

        ViewPager2 viewPager = this.pager;
        GuidePageChangeCallback callback = new GuidePageChangeCallback(this, 2);
        // Registers the page-change callback with the pager
        viewPager.registerOnPageChangeCallback(callback);
    }

    /**
     * Example: with 3 pages, goToPage(2) shows the last page and goToPage(3) ends the guide.
     */
    public final void goToPage(int page) {
        if (page < this.pages.size()) {
            this.pager.setCurrentItem(page);
        } else if (LoginSessionHolder.session.loginInfo != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(268468224);

            Intent source = getIntent();
            if (source != null) {
                // The launch extras are passed on unchanged, and "open_source" is set to "guide"
                // for the main screen.
                intent.putExtra("source", source.getStringExtra("source"));
                intent.putExtra("intent_data", source.getSerializableExtra("intent_data"));
                intent.putExtra("notification_id", source.getSerializableExtra("notification_id"));
                intent.putExtra("open_source", "guide");
                intent.putExtra("intent_target", source.getStringExtra("intent_target"));
            }
            startActivity(intent);
            // Finishing, together with the intent flags, keeps the guide from being returned to
            // with Back.
            finish();
        } else {
            Intent intent = new Intent(this, HomeSubActivity.class);
            intent.setFlags(268468224);

            Intent source = getIntent();
            if (source != null) {
                intent.putExtra("source", source.getStringExtra("source"));
                intent.putExtra("intent_data", source.getSerializableExtra("intent_data"));
                intent.putExtra("notification_id", source.getSerializableExtra("notification_id"));
                intent.putExtra("intent_target", source.getStringExtra("intent_target"));
            }
            // "sub_source" is set even when there is no launching intent, unlike the extras
            // forwarded above.
            intent.putExtra("sub_source", "tutorial");
            startActivity(intent);
            finish();
        }
    }
}
