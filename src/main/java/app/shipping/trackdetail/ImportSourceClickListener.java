/*
 * On a click, opens an import screen from the tracking detail view. Action 0 opens the shop
 * account manager and any other action opens the email sync manager. Both branches log an
 * analytics click with "detail" and put "detail" into the intent as the source extra.
 */
package app.shipping.trackdetail;

import android.content.Intent;
import android.view.View;

import com.telnoria.android.ui.shipping.trackdetail.DetailImportView;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;

import analytics.AnalyticsEvents;

public final class ImportSourceClickListener implements View.OnClickListener {
    public final int action;
    public final DetailImportView view;

    public ImportSourceClickListener(DetailImportView detailImportView, int action) {
        this.action = action;
        this.view = detailImportView;
    }

    @Override
    public final void onClick(View view) {
        DetailImportView detailImportView = this.view;
        // The extra key differs by branch: key_source for the shop screen and email_source_key for
        // the email screen.
        switch (this.action) {
            case 0: {
                AnalyticsEvents.logImportOrderClick("detail");
                Intent intent = new Intent(detailImportView.getContext(), ShopManagerActivity.class);
                intent.putExtra("key_source", "detail");
                detailImportView.getContext().startActivity(intent);
                return;
            }
            default: {
                AnalyticsEvents.logSyncEmailClick("detail");
                Intent intent = new Intent(detailImportView.getContext(), EmailManagerActivity.class);
                intent.putExtra("email_source_key", "detail");
                detailImportView.getContext().startActivity(intent);
                return;
            }
        }
    }
}
