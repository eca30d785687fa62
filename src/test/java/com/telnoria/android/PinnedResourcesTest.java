package com.telnoria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource numbers written in the code (res/values/public.xml) resolve to resources of their type. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {

    @Test
    public void numbersInTheCodeResolveToTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        // DomainLogoAdapter's flag for amazon.co.uk, TrackingManager's icon for status 40, the carrier icon placeholder
        assertEquals("com.telnoria.android:drawable/country_gb", res.getResourceName(2131165404));
        assertEquals("com.telnoria.android:drawable/ship_done", res.getResourceName(2131165663));
        assertEquals("com.telnoria.android:mipmap/ic_carrier_placeholder", res.getResourceName(2131558400));
        assertEquals("com.telnoria.android:color/verify_error_text", res.getResourceName(2131034275));
        assertEquals("com.telnoria.android:id/loading_layout", res.getResourceName(2131297244));
        // ShipmentAdapter's source line: mailbox or platform, then carrier
        assertEquals("Gmail · DHL", context.getString(2131755270, "Gmail", "DHL"));
        // CouponListFragment's tab icon
        assertTrue(ContextCompat.getDrawable(context, 2131165480) instanceof StateListDrawable);
        // DomainLogoAdapter's row holds the views ItemViewHolder looks up
        View row = LayoutInflater.from(context).inflate(2131493131, null);
        assertTrue(row.findViewById(2131297137) instanceof TextView);
        assertTrue(row.findViewById(2131296605) instanceof ImageView);
    }
}
