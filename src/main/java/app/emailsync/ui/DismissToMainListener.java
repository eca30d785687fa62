/*
 * When a dialog is dismissed, opens the main screen from the email manager activity with fixed
 * intent flags, then finishes that activity so it does not stay under the main screen.
 */
package app.emailsync.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;

public final class DismissToMainListener implements DialogInterface.OnDismissListener {
    public final EmailManagerActivity activity;

    public DismissToMainListener(EmailManagerActivity emailManagerActivity) {
        this.activity = emailManagerActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        EmailManagerActivity emailManagerActivity = this.activity;
        // Throws NullPointerException here if the listener was built with no activity, before any
        // intent is made.
        emailManagerActivity.getClass();
        Intent intent = new Intent(emailManagerActivity, MainActivity.class);
        intent.setFlags(268468224);
        emailManagerActivity.startActivity(intent);
        emailManagerActivity.finish();
    }
}
