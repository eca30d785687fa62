package emailverify;

import android.view.View;

import com.telnoria.android.ui.login.verifyemail.VerifyEmailActivity;

/**
 * Clicks of the code screen: 0 and 2 close it, 1 checks the code typed, 3 sends a new code.
 */
public final class VerifyEmailClickListener implements View.OnClickListener {
    public final VerifyEmailActivity activity;
    public final int kind;

    public VerifyEmailClickListener(VerifyEmailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        VerifyEmailPresenter presenter = activity.presenter;
        switch (kind) {
            case 1:
                presenter.verify(activity.codeInput.getText().toString().trim());
                break;
            case 3:
                presenter.sendCode();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
