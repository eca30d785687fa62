package com.telnoria.android.ui.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.telnoria.android.BackendTestBase;
import com.telnoria.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * The reward screen against the backend stand-in: the amounts, the rule, and a withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest extends BackendTestBase {
    @Before
    public void setUp() {
        signIn();
    }

    @Test
    public void showsTheAmountsAndTheRuleAndWithdrawsTheApprovedAmount() {
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
        assertEquals("$5.00", activity.approveText.getText().toString());
        assertEquals("$2.50", activity.pendingText.getText().toString());
        assertEquals("$12.50", activity.lifetimeText.getText().toString());

        activity.ruleLayout.performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.reward_rule), ((TextView) rule.findViewById(R.id.text_single_title)).getText().toString());
        rule.findViewById(R.id.text_dialog_ok).performClick();

        activity.withdrawButton.performClick();
        Dialog account = ShadowDialog.getLatestDialog();
        ((EditText) account.findViewById(R.id.edit_email)).setText("me@example.com");
        account.findViewById(R.id.text_submit).performClick();
        waitFor(() -> activity.approveText.getText().toString().equals("$0.00"));
        assertTrue(Backend.received().stream().anyMatch(r -> r.startsWith("POST v1/user/account/verify") && r.contains("me@example.com")));
        assertTrue(Backend.received().stream().anyMatch(r -> r.startsWith("POST v1/user/withdraw") && r.contains("5.0")));
        waitFor(() -> ShadowDialog.getLatestDialog() != account);
        assertEquals(activity.getString(R.string.reward_withdraw_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_single_title)).getText().toString());
    }
}
