package com.telnoria.android.ui.orderlist.ordertrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.model.Carrier;
import com.telnoria.android.model.UserOrderRsp;
import com.telnoria.android.ui.shipping.trackdetail.DetailTestBase;
import com.telnoria.android.ui.shop.shopweb.AmazonWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import api.ShopApi;

public class OrderTrackScreensTest extends DetailTestBase {
    @Test
    public void thePickedAmazonSiteOpensItsOrderHistory() {
        AmazonSelectActivity activity = Robolectric.buildActivity(AmazonSelectActivity.class).setup().visible().get();
        shadowOf(activity.getMainLooper()).idle();
        activity.urlRecyclerView.getChildAt(0).performClick();
        assertEquals("amazon.com", activity.urlText.getText().toString());
        activity.orderHistoryButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AmazonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.amazon.com/gp/css/order-history?language=en_US", next.getStringExtra("key_platform_url"));

        // Sign in with another account: Amazon's cookies go, and its order history opens at the sign-in.
        CookieManager.getInstance().setCookie("https://www.amazon.com", "session-id=7");
        assertTrue(activity.signInButton.isShown() && activity.signInButton.getHeight() > 0);
        activity.signInButton.performClick();
        assertEquals(AmazonWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(String.valueOf(CookieManager.getInstance().getCookie("https://www.amazon.com")).contains("session-id=7"));
    }

    private static OrderUpdateActivity openOrder() {
        UserOrderRsp.UserOrder order = new UserOrderRsp.UserOrder();
        order.orderId = "114-7";
        order.platformId = 11;
        UserOrderRsp.UserOrder.UserOrderItem item = new UserOrderRsp.UserOrder.UserOrderItem();
        item.goodsName = "Desk lamp";
        item.number = "1Z999AA10123456784";
        order.items = List.of(item);
        Intent intent = new Intent().putExtra("user_order_key", order);
        return Robolectric.buildActivity(OrderUpdateActivity.class, intent).setup().visible().get();
    }

    @Test
    public void showsTheGoodsNameAndTheBindPromptOfAnUnboundShop() {
        OrderUpdateActivity activity = openOrder();
        assertEquals("Desk lamp", activity.goodsNameText.getText().toString());
        assertTrue(activity.accountText.getText().toString().contains("Amazon"));
    }

    @Test
    public void anOrdersNumberBecomesATrackedShipment() throws Exception {
        OrderUpdateActivity activity = openOrder();
        assertTrue(activity.submitButton.isEnabled());
        activity.submitButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(detailsSent().contains("\"tracking_id\":\"1Z999AA10123456784\""));
        String tracks = ApiClientFactory.createRetrofit(true).create(ShopApi.class).getTrackByUser("").execute().body().data;
        assertTrue(tracks.contains("1Z999AA10123456784"));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCarrierRowSearchesAndTheListedCarrierIsPicked() {
        OrderUpdateActivity activity = openOrder();
        activity.overlayView.performClick();
        activity.numberInput.setText("DHL");
        waitFor(() -> activity.carrierAdapter != null && activity.carrierRecyclerView.getChildCount() > 0);
        assertTrue(activity.carrierRecyclerView.getHeight() > 0);
        String first = ((Carrier) activity.carrierAdapter.carriers.get(0)).name;
        activity.carrierRecyclerView.getChildAt(0).performClick();
        assertEquals(first, activity.carrierName.getText().toString());
        assertEquals(View.GONE, activity.carrierRecyclerView.getVisibility());
        assertTrue(activity.submitButton.isEnabled());
    }

    public void aNumberOfFewerThan7LettersAndDigitsIsNoSubmit() {
        OrderUpdateActivity activity = openOrder();
        activity.trackingNumberInput.setText("12");
        assertFalse(activity.submitButton.isEnabled());
        activity.trackingNumberInput.setText("1Z999AA10123456784");
        assertTrue(activity.submitButton.isEnabled());
    }

    @Test
    public void searchesTheCarrierNameTypedRightAfterOpening() {
        UserOrderRsp.UserOrder order = new UserOrderRsp.UserOrder();
        order.items = List.of(new UserOrderRsp.UserOrder.UserOrderItem());
        // Typed at once (while the screen opens, once the search has subscribed on the main thread).
        ActivityController<OrderUpdateActivity> opening = Robolectric.buildActivity(OrderUpdateActivity.class, new Intent().putExtra("user_order_key", order)).create();
        OrderUpdateActivity activity = opening.get();
        shadowOf(activity.getMainLooper()).idle();
        activity.numberInput.setText("royal");
        opening.start().resume().visible();
        waitFor(() -> activity.carrierAdapter != null);
        assertEquals("Royal Mail", ((Carrier) activity.carrierAdapter.carriers.get(0)).name);
    }

    private static String detailsSent() {
        return backend.Backend.received().stream().filter(r -> r.startsWith("POST v1/platform/order/detail")).reduce("", String::concat);
    }
}
