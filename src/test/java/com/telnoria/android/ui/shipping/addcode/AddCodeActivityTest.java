package com.telnoria.android.ui.shipping.addcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telnoria.android.TheApplication;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import app.normelin.RateGuideDialog;
import app.shipping.trackdetail.RunOutGuideDialog;

import backend.Backend;

import com.telnoria.android.BackendTestBase;
import com.telnoria.android.R;
import com.telnoria.android.manager.ExcludeFilterHolder;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.PackageCategory;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.model.Carrier;
import com.telnoria.android.model.RemoteCommonConfig;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.ui.sub.SubActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddCodeActivityTest extends BackendTestBase {

    private static AddCodeActivity open() {
        return Robolectric.buildActivity(AddCodeActivity.class).setup().get();
    }

    /** Types a number and submits it; returns the add request it sent, or null when none went out. */
    private static String submit(AddCodeActivity activity, String code) {
        int before = Backend.received().size();
        activity.codeInput.setText(code);
        activity.submitButton.performClick();
        waitFor(() -> activity.loadingView.getVisibility() != View.VISIBLE);
        List<String> after = Backend.received();
        return after.subList(before, after.size()).stream().filter(r -> r.startsWith("POST v1/track/code")).findFirst().orElse(null);
    }

    @Test
    public void addsANumberWithTheCarrierItsRulesMatchAndOpensItsDetail() {
        signIn();
        AddCodeActivity activity = open();
        activity.memoInput.setText("Running shoes");
        String sent = submit(activity, " 1z999aa10123456784 ");

        assertTrue(sent, sent.contains("\"carrier\":\"ups\"") && sent.contains("\"post_code\":\"1Z999AA10123456784\"")
                && sent.contains("\"post_des\":\"Running shoes\"") && sent.contains("\"reward\":false"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("new_code", detail.getStringExtra("detail_source"));
        assertTrue(activity.isFinishing());
        assertEquals(1, TrackInfoManagerHolder.trackInfoManager.getItemsByType(PackageCategory.Shipping).size());
        assertEquals(2, LoginSessionHolder.session.loginInfo.addFreeCount);
    }

    @Test
    public void theCarrierListStartsWithTheCarrierThatTheNumberMatches() {
        AddCodeActivity activity = open();
        activity.codeInput.setText("LX123456789CN");
        activity.carrierRow.performClick();
        List<String> keys = new ArrayList<>();
        for (Object carrier : activity.carrierAdapter.carriers) {
            keys.add(((Carrier) carrier).key);
        }
        // The default carrier, the match, then this country's carriers and the others, each by weight.
        assertEquals(Arrays.asList("", "china-post", "usps", "ups", "fedex", "dhl", "royal-mail", "china-post"), keys);
    }

    @Test
    public void searchesACarrierByTypedNameAndSendsThePickedOne() {
        signIn();
        AddCodeActivity activity = open();
        activity.codeInput.setText("4567891234");
        activity.carrierRow.performClick();
        // The search waits for the typing to settle (a second), and the field's first value is no search.
        long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled);
        activity.trackingInput.setText("royal");
        waitFor(() -> activity.carrierAdapter.getItemCount() == 1);
        assertTrue(requested("GET v1/carrier/search").contains("keyword=royal"));
        activity.carrierList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        activity.carrierList.layout(0, 0, 1080, 2000);
        activity.carrierList.getChildAt(0).performClick();
        assertEquals("Royal Mail", activity.carrierName.getText().toString());

        activity.submitButton.performClick();
        waitFor(() -> requested("POST v1/track/code") != null);
        assertTrue(requested("POST v1/track/code").contains("\"carrier\":\"royal-mail\""));
    }

    @Test
    public void pastesTheClipboardOnlyWhenItHoldsAValidNumber() {
        ClipboardManager clipboard = (ClipboardManager) TheApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "9400111899223197428490"));
        AddCodeActivity activity = open();
        waitFor(() -> activity.cameraButton.getVisibility() == View.VISIBLE);
        activity.cameraButton.performClick();
        assertEquals("9400111899223197428490", activity.codeInput.getText().toString());

        // A number the backend refused before (the black list) is no number to paste.
        ExcludeFilterHolder.filter.blackList.add("LX123456789CN");
        clipboard.setPrimaryClip(ClipData.newPlainText("", "LX123456789CN"));
        AddCodeActivity second = open();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, second.cameraButton.getVisibility());
        ExcludeFilterHolder.filter.blackList.clear();

        // Words and spaces are no number: no paste offered, a paste click leaves the field, no submit.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "see you at 5"));
        AddCodeActivity third = open();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, third.cameraButton.getVisibility());
        third.cameraButton.performClick();
        assertEquals("", third.codeInput.getText().toString());
        third.codeInput.setText("see you at 5");
        assertFalse(third.submitButton.isEnabled());
    }

    @Test
    public void keepsTheFirst50CharactersOfALongerMemoAsTyped() {
        signIn();
        AddCodeActivity activity = open();
        String memo = "running shoes for the marathon in spring, size 42 and a water bottle";
        activity.memoInput.setText(memo);
        assertEquals(memo.substring(0, 50), activity.memoInput.getText().toString());
    }

    @Test
    public void dropsNumbersOfFewerThan7OrMoreThan50Characters() {
        signIn();
        AddCodeActivity activity = open();
        assertNull(submit(activity, "AB1234"));
        assertNull(submit(activity, "A1234567890123456789012345678901234567890123456789X"));
        assertTrue(submit(activity, "AB12345") != null);
    }

    @Test
    public void showsEachRefusalOfTheBackend() throws Exception {
        signIn();
        // Three adds outside this screen spend the backend's free adds; the screen still counts 3.
        addShipments(false, "123456789012", "4567891230", "RR987654321GB");
        loadList();
        AddCodeActivity activity = open();
        String[][] cases = {
                {"123456789012", activity.getString(R.string.error_code_shipping)},               // 30: listed already
                {"11123456789012345", activity.getString(R.string.error_code_other)},              // 50: an order number
                {"1111111111", activity.getString(R.string.text_ship_track_blocked_woring)},       // 55: blocked
                {"NODIGITSHERE", activity.getString(R.string.text_track_query_invalid_word_input)}, // 56: no digit
        };
        for (String[] c : cases) {
            assertTrue(c[0], submit(activity, c[0]) != null);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(activity.submitButton.isEnabled());
        }
        assertEquals(activity.getString(R.string.text_track_query_or_paste_hint), activity.trackingInput.getHint().toString());
        // 56 puts the word on the black list, so it is no number any more.
        assertTrue(ExcludeFilterHolder.filter.blackList.contains("NODIGITSHERE"));
        assertFalse(ExcludeFilterHolder.filter.isValidNumber("NODIGITSHERE"));
        ExcludeFilterHolder.filter.blackList.clear();

        // 700: no free add left on the backend; with no rewarded ad to offer, the run-out dialog.
        assertTrue(submit(activity, "LX123456789CN") != null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RunOutGuideDialog);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutFreeAddsTheRunOutDialogLeadsToTheSubscription() {
        signIn();
        LoginSessionHolder.session.loginInfo.addFreeCount = 0;
        AddCodeActivity activity = open();
        assertNull(submit(activity, "9400111899223197428490"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RunOutGuideDialog);
        dialog.findViewById(R.id.run_out_confirm).performClick();
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("add_code_run_out", sub.getStringExtra("sub_source"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theVideoDialogLeadsToTheSubscriptionOrAWatchedAdPaysForOneMoreNumber() {
        signIn();
        LoginSessionHolder.session.loginInfo.addFreeCount = 0;
        RemoteConfigHolder.instance.config.mFirebaseRemoteConfig = new RemoteCommonConfig();
        MobileAds.setLoadError(null);
        try {
            AddCodeActivity activity = open();
            assertNull(submit(activity, "9400111899223197428490"));
            RateGuideDialog offer = (RateGuideDialog) ShadowDialog.getLatestDialog();
            offer.actionView.performClick();
            Intent sub = shadowOf(activity).getNextStartedActivity();
            assertEquals(SubActivity.class.getName(), sub.getComponent().getClassName());
            assertEquals("add_code_run_out", sub.getStringExtra("sub_source"));
            assertFalse(offer.isShowing());

            assertNull(submit(activity, "9400111899223197428490"));
            RateGuideDialog dialog = (RateGuideDialog) ShadowDialog.getLatestDialog();
            ((View) dialog.fifthStar).performClick();
            waitFor(activity::isFinishing);
            assertTrue(requested("POST v1/track/code").contains("\"reward\":true"));
            assertEquals(TrackDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            MobileAds.setLoadError(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            RemoteConfigHolder.instance.config.mFirebaseRemoteConfig = null;
        }
    }
}
