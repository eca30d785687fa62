package com.telnoria.android.ui.shipping.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telnoria.android.TheApplication;
import com.telnoria.android.ui.shipping.trackdetail.DetailTestBase;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class TrackingActivityTest extends DetailTestBase {
    @Test
    public void asksAgainUntilTheCarrierAnswersThenOpensTheDetail() throws Exception {
        Intent intent = new Intent(TheApplication.instance, TrackingActivity.class)
                .putExtra("track_info_key", add("RR987654321GB", null, null));
        TrackingActivity activity = Robolectric.buildActivity(TrackingActivity.class, intent).setup().get();
        assertEquals("RR987654321GB", activity.codeText.getText().toString());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return activity.isFinishing();
        });
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("source_tracking_page", detail.getStringExtra("detail_source"));
    }
}
