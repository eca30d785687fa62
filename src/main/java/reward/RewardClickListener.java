package reward;

import android.view.View;

import com.telnoria.android.R;
import com.telnoria.android.ui.reward.RewardActivity;

/**
 * Action 0 closes the reward screen; any other shows the reward rule.
 */
public final class RewardClickListener implements View.OnClickListener {
    public final RewardActivity activity;
    public final int action;

    public RewardClickListener(RewardActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            activity.finish();
            return;
        }
        activity.presenter.showMessage(activity.getString(R.string.reward_rule));
    }
}
