/*
 * Shows up to two import-entry rows on the track-detail screen and hides itself when neither row
 * applies. Visibility is read from the login session (shop accounts and email configs) and from
 * the remote common config. refreshVisibility re-reads both on construction and on each
 * setPostStatus call. Each row gets an ImportSourceClickListener whose index, 0 or 1, identifies
 * the row.
 */
package com.telnoria.android.ui.shipping.trackdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telnoria.android.R;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.RemoteCommonConfig;
import com.telnoria.android.view.CustomerRippleLayout;

import app.shipping.trackdetail.ImportSourceClickListener;

public class DetailImportView
        extends LinearLayout {

    public final CustomerRippleLayout manualImportRipple;
    public final CustomerRippleLayout emailImportRipple;

    public DetailImportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_detail_import, this);
        emailImportRipple = rootView.findViewById(R.id.shop_import_ripple);
        manualImportRipple = rootView.findViewById(R.id.email_import_ripple);
        refreshVisibility();
        emailImportRipple.setOnClickListener(new ImportSourceClickListener(this, 0));
        manualImportRipple.setOnClickListener(new ImportSourceClickListener(this, 1));
    }

    public void setPostStatus(int postStatus) {
        // Re-evaluates visibility against the session and remote config as they are at this
        // moment.
        refreshVisibility();
    }

    public static boolean isEmailSyncAvailable() {
        LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
        // True when there is no login info, no email config list, or fewer than two configs. For
        // example, one config gives true and two give false.
        boolean syncAccountReadable = loginInfo == null || loginInfo.emailConfigs == null || loginInfo.emailConfigs.size() < 2;
        RemoteCommonConfig config = RemoteConfigHolder.instance.getCommonConfig();
        // The remote switch must also be on: openEmailSync must equal 1, and a null config counts
        // as off.
        return syncAccountReadable && config != null && config.openEmailSync == 1;
    }

    public final void refreshVisibility() {
        emailImportRipple.setVisibility(!LoginSessionHolder.session.hasShopAccounts() &&
                RemoteConfigHolder.instance.isOpenImportOrder() ? View.VISIBLE : View.GONE);
        manualImportRipple.setVisibility(isEmailSyncAvailable() ? View.VISIBLE : View.GONE);
        // The container stays visible if either row is visible. It is computed from the same two
        // conditions as the rows, so isEmailSyncAvailable runs twice per refresh.
        setVisibility(isEmailSyncAvailable() ||
                (!LoginSessionHolder.session.hasShopAccounts() && RemoteConfigHolder.instance.isOpenImportOrder()) ?
                View.VISIBLE : View.GONE);
    }

    public static final int DEFAULT_STATE = 0;

}
