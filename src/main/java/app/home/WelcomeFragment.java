/*
 * Welcome page fragment that offers three entry points and shows only those that still apply.
 * bindViews must run before initData, because initData subscribes to click streams on the ripple
 * layouts that bindViews finds. Each stream keeps the first click per second and sends it to a
 * WelcomeClickObserver with code 0, 1 or 2. onResume checks visibility again each time the page
 * comes back, so a new login or newly linked accounts show up without rebuilding the view.
 */
package app.home;

import android.view.View;

import app.ui.base.PresenterlessFragment;
import com.jakewharton.rxbinding4.view.RxView;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.view.CustomerRippleLayout;

import java.util.concurrent.TimeUnit;

public class WelcomeFragment extends PresenterlessFragment {
    public CustomerRippleLayout addPackageRipple;
    public CustomerRippleLayout shopManagerRipple;
    public CustomerRippleLayout emailManagerRipple;

    @Override
    public final int getTitleRes() {
        return R.drawable.icon_invisible_menu;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.welcome_fragment;
    }

    @Override
    public final String getTitle() {
        return TheApplication.instance.getString(R.string.welcome_title);
    }

    @Override
    public final void initData() {
        // throttleFirst drops clicks within one second of the last one it let through, so a double
        // tap opens only one screen.
        RxView.clicks(addPackageRipple).throttleFirst(1, TimeUnit.SECONDS).subscribe(new WelcomeClickObserver(this, 0));
        RxView.clicks(shopManagerRipple).throttleFirst(1, TimeUnit.SECONDS).subscribe(new WelcomeClickObserver(this, 1));
        RxView.clicks(emailManagerRipple).throttleFirst(1, TimeUnit.SECONDS).subscribe(new WelcomeClickObserver(this, 2));
    }

    @Override
    public final void bindViews(View rootView) {
        addPackageRipple = rootView.findViewById(R.id.add_package_layout);
        shopManagerRipple = rootView.findViewById(R.id.shop_manager_layout);
        emailManagerRipple = rootView.findViewById(R.id.email_manager_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginSession session = LoginSessionHolder.session;
        // The email entry shows when nobody is logged in or the login has no email configs; a
        // login with one config hides it.
        if (session.loginInfo == null || session.loginInfo.emailConfigs == null || session.loginInfo.emailConfigs.size() <= 0) {
            emailManagerRipple.setVisibility(View.VISIBLE);
        } else {
            emailManagerRipple.setVisibility(View.GONE);
        }

        // The shop entry is hidden when shop accounts already exist or remote config turns order
        // import off, and shows only when neither is true.
        shopManagerRipple.setVisibility(session.hasShopAccounts() || !RemoteConfigHolder.instance.isOpenImportOrder() ? View.GONE : View.VISIBLE);
    }
}
