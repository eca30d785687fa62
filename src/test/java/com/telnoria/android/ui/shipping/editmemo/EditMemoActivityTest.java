package com.telnoria.android.ui.shipping.editmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telnoria.android.TheApplication;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shipping.trackdetail.DetailTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EditMemoActivityTest extends DetailTestBase {
    @Test
    public void savesTheMemoAndHandsTheShipmentBack() throws Exception {
        TrackInfoRsp.TrackInfo track = add("1Z999AA10123456784", null, null);
        Intent intent = new Intent(TheApplication.instance, EditMemoActivity.class).putExtra("track_info_key", track);
        EditMemoActivity activity = Robolectric.buildActivity(EditMemoActivity.class, intent).setup().get();
        activity.memoEdit.setText(" Gift for Sam ");
        activity.saveButton.performClick();
        waitFor(activity::isFinishing);
        assertEquals(1, count("PUT v1/track/code {\"id\":" + track.id + ",\"post_des\":\"Gift for Sam\"}"));
        assertEquals(103, shadowOf(activity).getResultCode());
        TrackInfoRsp.TrackInfo saved = (TrackInfoRsp.TrackInfo) shadowOf(activity).getResultIntent().getSerializableExtra("track_info_key");
        assertEquals("Gift for Sam", saved.postDes);
    }

    @Test
    public void clearEmptiesTheMemoAndBackLeavesWithoutSaving() throws Exception {
        TrackInfoRsp.TrackInfo track = add("1Z999AA10123456784", null, null);
        track.postDes = "Gift for Sam";
        Intent intent = new Intent(TheApplication.instance, EditMemoActivity.class).putExtra("track_info_key", track);
        EditMemoActivity activity = Robolectric.buildActivity(EditMemoActivity.class, intent).setup().visible().get();
        assertTrue(activity.saveButton.getHeight() > 0 && activity.clearButton.getHeight() > 0 && activity.backButton.getHeight() > 0);
        activity.clearButton.performClick();
        assertEquals("", activity.memoEdit.getText().toString());
        assertEquals("0/50", activity.hintText.getText().toString());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, count("PUT v1/track/code"));
    }
}
