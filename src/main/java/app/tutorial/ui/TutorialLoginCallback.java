/*
 * Receives the result of a login made from the tutorial guide through LoginSession. Both outcomes
 * first hide the guide fragment's loading indicator, reached by casting state.view to
 * GuideFragment. Success logs a sync event, toasts a confirmation and moves the guide to page 3.
 * Otherwise it toasts the server's mapped error or the exception message.
 */
package app.tutorial.ui;

import app.exec.ToastUtil;
import analytics.AnalyticsEvents;
import com.telnoria.android.R;
import com.telnoria.android.manager.LoginCallback;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.LoginReq;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.ui.guide.GuideActivity;

public final class TutorialLoginCallback implements LoginCallback {
    public final TutorialState state;
    public final LoginReq loginRequest;
    /**
     * Set to true in the only constructor and passed as the last analytics argument.
     */
    public final boolean enabled;

    public TutorialLoginCallback(TutorialState state, LoginReq loginRequest) {
        this.state = state;
        this.loginRequest = loginRequest;
        this.enabled = true;
    }

    @Override // com.telnoria.android.manager.LoginCallback
    public final void onLoginSuccess(LoginRsp rsp) {
        TutorialState state = this.state;
        ((GuideFragment) state.view).hideLoading();
        // Success needs both errCode 0 and non-null data. An errCode of 0 with null data still
        // falls through to the error toast.
        if (rsp.errCode == 0 && rsp.data != null) {
            // The email type is reported as the fixed value 1 for this login path.
            AnalyticsEvents.logSyncSuccess(1, "tutorial", loginRequest.email, state.source, this.enabled);
            GuideFragment fragment = (GuideFragment) state.view;
            fragment.getClass();
            ToastUtil.show(R.string.guide_auth_success);
            GuideActivity activity = (GuideActivity) fragment.getActivity();
            // The page changes only when the activity is alive, but the success toast has already
            // been shown either way.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.goToPage(3);
                return;
            }
            return;
        }
        GuideFragment fragment2 = (GuideFragment) state.view;
        String message = LoginSession.getErrorMessage(rsp.errCode);
        fragment2.getClass();
        ToastUtil.show(message);
    }

    @Override // com.telnoria.android.manager.LoginCallback
    public final void onLoginError(Throwable th) {
        TutorialState state = this.state;
        ((GuideFragment) state.view).hideLoading();
        GuideFragment fragment = (GuideFragment) state.view;
        String message = th.getMessage();
        fragment.getClass();
        ToastUtil.show(message);
    }
}
