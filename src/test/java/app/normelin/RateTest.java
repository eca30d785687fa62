package app.normelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.telnoria.android.BackendTestBase;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.storage.PrefsHelper;
import backend.Backend;

/** The rating prompt and the feedback it leads to, for a device user signed in to a fresh backend. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TheApplication.class)
public class RateTest extends BackendTestBase {
    Activity host;

    @Before
    public void signInWithHost() {
        PrefsHelper.prefs.edit().clear().commit();
        signIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        RateGuideDialog dialog = new RateGuideDialog(host);
        dialog.show();
        assertFalse(dialog.actionView.isEnabled());
        dialog.fifthStar.performClick();
        dialog.actionView.performClick();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals("market://details?id=com.telnoria.android", store.getDataString());
        assertTrue(PrefsHelper.prefs.getBoolean("sp_rate_done", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fewerStarsAskForFeedbackAndSendIt() {
        RateGuideDialog dialog = new RateGuideDialog(host);
        dialog.show();
        ((ImageView) dialog.thirdStar).performClick();
        dialog.actionView.performClick();
        assertTrue(PrefsHelper.prefs.getLong("sp_rate_time", 0) > 0);
        RateFeedbackDialog feedback = (RateFeedbackDialog) ShadowDialog.getLatestDialog();
        feedback.feedbackInput.setText("Faster updates please");
        assertEquals("21/500", feedback.titleView.getText().toString());
        feedback.submitView.performClick();
        waitFor(() -> !feedback.isShowing());
        String sent = Backend.received().stream().filter(r -> r.startsWith("POST v1/user/feedback/message")).findFirst().get();
        assertTrue(sent, sent.contains("\"message\":\"Faster updates please\"") && sent.contains("\"star\":3"));
        assertTrue(PrefsHelper.prefs.getBoolean("sp_rate_done", false));
    }

    @Test
    public void anEmptyFeedbackIsNotSent() {
        RateFeedbackDialog feedback = new RateFeedbackDialog(host);
        feedback.show();
        assertFalse(feedback.submitView.isEnabled());
        feedback.feedbackInput.setText("x");
        feedback.feedbackInput.setText("");
        assertFalse(feedback.submitView.isEnabled());
        // Blank text gets past the button but not the server (90); the prompt stays.
        feedback.feedbackInput.setText("   ");
        feedback.submitView.performClick();
        waitFor(() -> host.getString(R.string.error_message_90).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(feedback.isShowing());
        assertFalse(PrefsHelper.prefs.getBoolean("sp_rate_done", false));
    }

    @Test
    public void thePromptWaitsADayAfterTheLastOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrefsHelper.putLong(System.currentTimeMillis() / 1000 - 23 * 3600, "sp_rate_time");
        main.onActivityResult(101, 102, null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateGuideDialog);
        PrefsHelper.putLong(System.currentTimeMillis() / 1000 - 24 * 3600, "sp_rate_time");
        main.onActivityResult(101, 102, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateGuideDialog);
    }
}
