package com.telnoria.android.ui.coupon_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnoria.android.manager.ApiClientFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Helpers of the coupon, store and goods tests. */
public final class CouponTestSupport {
    /** Restarts the backend stand-in with more recommended coupons (copies of the first), for a second page. */
    public static void restartWithExtraCoupons(int extra) throws IOException {
        JsonObject cat;
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream("backend/catalogue.json")) {
            cat = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonArray coupons = cat.getAsJsonArray("coupons");
        for (int i = 0; i < extra; i++) {
            JsonObject copy = coupons.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("deal_id", "extra" + i);
            coupons.add(copy);
        }
        File file = File.createTempFile("catalogue", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), cat.toString());
        ApiClientFactory.baseUrl = "http://127.0.0.1:" + Backend.start(0, file.getPath()) + "/";
    }

    /** The laid-out view of the list's row at position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static long count(String request) {
        return Backend.received().stream().filter(r -> r.startsWith(request)).count();
    }
}
