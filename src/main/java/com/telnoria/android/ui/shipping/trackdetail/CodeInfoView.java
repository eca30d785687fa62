/*
 * Shows a parcel's tracking code and carrier details in one of three states chosen from the
 * current track info: an error panel when there is no tracking code, a compact layout with a
 * single carrier, or a detailed layout with two carrier names and sender and receiver countries.
 * The constructor inflates the layout, caches each child view in a final field and calls
 * refreshView. setTrackInfo stores new data and calls refreshView again. Click listeners built
 * here receive this view and an index that tells them which control fired.
 */
package com.telnoria.android.ui.shipping.trackdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.Carrier;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shop.account.ShopAccountView;

import app.shipping.trackdetail.CopyCodeClickListener;
import app.shipping.trackdetail.OpenCarrierSiteListener;
import app.shipping.trackdetail.ShopInfoCallback;

public class CodeInfoView
        extends LinearLayout {

    public ShopInfoCallback actionListener;
    /**
     * Null until setTrackInfo is called; refreshView does nothing while it is null.
     */
    public TrackInfoRsp.TrackInfo trackInfo;
    public final RelativeLayout shippingDetailLayout;
    public final RelativeLayout errorStateLayout;
    public final View deliveryEventsView;
    public final ImageView carrierLogoView;
    public final ImageView postCodeButton;
    public final ImageView postCodeCopyButton;
    public final TextView postCodeText;
    public final TextView senderCountryText;
    public final TextView senderCountryDetailText;
    public final TextView shipping1NameText;
    public final TextView shipping1DetailText;
    public final TextView shipping3NameText;
    public final TextView receiverCountryText;
    public final TextView postCodeLargeText;
    public final ImageView webLinkButton;
    public final TextView errorText;
    public final LinearLayout normalInfoLayout;

    public CodeInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_detail_shipping, this);
        normalInfoLayout = rootView.findViewById(R.id.info_normal_layout);
        postCodeText = rootView.findViewById(R.id.track_code_text);
        postCodeButton = rootView.findViewById(R.id.track_code_button);
        senderCountryText = rootView.findViewById(R.id.sender_country_text);
        carrierLogoView = rootView.findViewById(R.id.carrier_log_view);
        shipping1NameText = rootView.findViewById(R.id.shipping1_name_text);
        webLinkButton = rootView.findViewById(R.id.web_link_view);
        deliveryEventsView = rootView.findViewById(R.id.delivery1_events_view);
        shippingDetailLayout = rootView.findViewById(R.id.info_detail_layout);
        postCodeLargeText = rootView.findViewById(R.id.track_code_text_large);
        postCodeCopyButton = rootView.findViewById(R.id.track_code_copy_button);
        senderCountryDetailText = rootView.findViewById(R.id.sender_country_detail_text);
        shipping1DetailText = rootView.findViewById(R.id.shipping1_name_detail_text);
        receiverCountryText = rootView.findViewById(R.id.receiver_country_text);
        shipping3NameText = rootView.findViewById(R.id.shipping3_name_text);
        errorStateLayout = rootView.findViewById(R.id.info_error_layout);
        errorText = rootView.findViewById(R.id.error_info_text);

        // trackInfo is still null at this point, so this call returns without changing any view
        // and the layout keeps its XML visibility.
        refreshView();
    }

    public void setActionListener(ShopInfoCallback actionListener) {
        this.actionListener = actionListener;
    }

    public void setTrackInfo(TrackInfoRsp.TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
        // Each non-null value rebuilds visibility, text and listeners. Passing null leaves the
        // previous state on screen because refreshView returns early.
        refreshView();
    }

    public final void refreshView() {
        if (trackInfo == null) return;

        //包裹没有单号
        if (TextUtils.isEmpty(trackInfo.postCode)) {
            normalInfoLayout.setVisibility(View.GONE);
            deliveryEventsView.setVisibility(View.GONE);
            shippingDetailLayout.setVisibility(View.GONE);
            // All three content areas are hidden so only the error panel shows. The message is
            // formatted with the name of the platform the parcel came from.
            errorStateLayout.setVisibility(View.VISIBLE);
            errorText.setText(TheApplication.instance
                    .getString(R.string.track_detail_error_format, ShopAccountView.getPlatformName(trackInfo.platform)));
            // Returning here skips every listener binding below, so controls keep any listener set
            // by an earlier call.
            return;
        }

        errorStateLayout.setVisibility(View.GONE);
        // CollectionUtils.isEmpty treats null as empty, so the events view shows only when
        // delivery1Event has at least one entry.
        deliveryEventsView.setVisibility(CollectionUtils.isEmpty(trackInfo.delivery1Event) ? View.GONE : View.VISIBLE);
        // delivery icon, tracking code, carrier name, track link
        if (trackInfo.shipping2Info == null ||
                TextUtils.isEmpty(trackInfo.shipping2) || trackInfo.shipping2.length() < 4) {
            // Compact layout is chosen when shipping2Info is null, or shipping2 is empty or
            // shorter than 4 characters. For example, a shipping2 of "123" takes this branch even
            // when shipping2Info is set.
            normalInfoLayout.setVisibility(View.VISIBLE);
            shippingDetailLayout.setVisibility(View.GONE);
            postCodeText.setText(trackInfo.postCode);
            // Index 0 marks the compact layout's copy button; the detailed layout's copy button
            // passes 1.
            postCodeButton.setOnClickListener(new CopyCodeClickListener(this, 0));
            // An empty sender country falls back to a string resource. The detailed layout uses
            // the same fallback for both countries.
            senderCountryText.setText(TextUtils.isEmpty(trackInfo.senderCountry)
                    ? TheApplication.instance.getString(2131755606) : trackInfo.senderCountry);

            // Glide shows the empty-carrier placeholder until the icon loads, and the request is
            // tied to the application rather than to this view.
            Glide.with(TheApplication.instance)
                    .load(trackInfo.GetCarrier1Icon())
                    .placeholder(R.drawable.carrier_icon_empty)
                    .into(carrierLogoView);

            shipping1NameText.setText(trackInfo.shipping1Name);

            Carrier carrier1 = trackInfo.shipping1Info;
            // Without a carrier object the web link is hidden. With one, the link shows only if
            // webUrl is non-empty, but its click listener is attached either way.
            if (carrier1 == null) {
                webLinkButton.setVisibility(View.GONE);
            } else {
                webLinkButton.setVisibility(TextUtils.isEmpty(carrier1.webUrl) ? View.GONE : View.VISIBLE);
                webLinkButton.setOnClickListener(new OpenCarrierSiteListener(this, carrier1, 0));
            }

        } else {
            // Detailed layout: reached only when shipping2Info is non-null and shipping2 has at
            // least 4 characters.
            normalInfoLayout.setVisibility(View.GONE);
            shippingDetailLayout.setVisibility(View.VISIBLE);
            postCodeLargeText.setText(trackInfo.postCode);
            postCodeCopyButton.setOnClickListener(new CopyCodeClickListener(this, 1));
            // When shipping1Name is empty, the text view keeps whatever text it had before.
            if (!TextUtils.isEmpty(trackInfo.shipping1Name)) {
                shipping1DetailText.setText(trackInfo.shipping1Name);
            }
            //shipping3
            Carrier carrier3 = null;
            // Falls back from the third carrier to the second, then to an unknown-carrier label.
            // In that last case carrier3 stays null, so bindCarrierLink hides the text just set.
            // The text is also hidden when shipping3Name is set but shipping3Info is null.
            if (!TextUtils.isEmpty(trackInfo.shipping3Name)) {
                shipping3NameText.setText(trackInfo.shipping3Name);
                carrier3 = trackInfo.shipping3Info;
            } else if (!TextUtils.isEmpty(trackInfo.shipping2Name)) {
                shipping3NameText.setText(trackInfo.shipping2Name);
                carrier3 = trackInfo.shipping2Info;
            } else {
                shipping3NameText.setText(R.string.detail_shipping_unknown_carrier);
            }

            bindCarrierLink(shipping3NameText, carrier3);

            senderCountryDetailText.setText(TextUtils.isEmpty(trackInfo.senderCountry)
                    ? TheApplication.instance.getString(2131755606) : trackInfo.senderCountry);
            receiverCountryText.setText(TextUtils.isEmpty(trackInfo.receiverCountry)
                    ? TheApplication.instance.getString(2131755606) : trackInfo.receiverCountry);
            // Visibility of the first carrier's text depends only on shipping1Info, not on whether
            // shipping1Name was present.
            bindCarrierLink(shipping1DetailText, trackInfo.shipping1Info);
        }
    }

    /**
     * A null carrier hides the given text view. A non-null carrier makes it visible again.
     */
    public final void bindCarrierLink(TextView shippingText, Carrier carrier3) {
        if (carrier3 == null) {
            shippingText.setVisibility(View.GONE);
        } else {
            shippingText.setVisibility(View.VISIBLE);
            // With a web URL the text uses the accent colour and opens the carrier site on tap
            // (index 1). Without one it turns black and any earlier listener is cleared, because
            // the same view is rebound on every refresh.
            if (!TextUtils.isEmpty(carrier3.webUrl)) {
                shippingText.setTextColor(getResources().getColor(R.color.choice_color));
                shippingText.setOnClickListener(new OpenCarrierSiteListener(this, carrier3, 1));
            } else {
                shippingText.setTextColor(getResources().getColor(R.color.black));
                shippingText.setOnClickListener(null);
            }
        }
    }

    public static final int DEFAULT_INDEX = 0;
}
