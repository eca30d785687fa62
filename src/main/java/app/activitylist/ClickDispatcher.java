/*
 * One shared click listener for many screens. The kind chosen at construction picks a case in
 * onClick, which casts target to the owning adapter, activity, fragment or view and payload to the
 * item, dialog or sign-in client that case expects. Whoever creates an instance must pair each
 * kind with matching target and payload types, otherwise the casts throw ClassCastException at
 * click time. The fields are final, so an instance performs the same action on every click.
 */
package app.activitylist;

import system.BatteryPolicy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ActionCallback;
import com.telnoria.android.manager.AdManagerHolder2;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.ResultCallback;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.ActivityListRsp;
import com.telnoria.android.model.AmazonSearchItemRsp;
import com.telnoria.android.model.CommonGoods;
import com.telnoria.android.model.GoodsCategory;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.coupon_list.coupon_category.ActivityCouponListActivity;
import com.telnoria.android.ui.goods.goods_list.GoodsListActivity;
import com.telnoria.android.ui.login.login.LoginActivity;
import com.telnoria.android.ui.login.register.RegisterActivity;
import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.scancode.QRCodeActivity;
import com.telnoria.android.ui.setting.SettingActivity;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.shipping.select_ship.SelectShipmentActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.ui.shop.account.ShopAccountView;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;
import com.telnoria.android.ui.sub.SubActivity;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;
import com.telnoria.android.view.SubCard;

import analytics.AnalyticsEvents;

import api.CouponApi;
import api.ShopApi;

import app.emailsync.ui.BoxedValue;
import app.emailsync.ui.EmailConfigAdapter;
import app.emailsync.ui.EmailConfigListener;
import app.goods.category.CategoryAdapter;
import app.goods.category.CategoryFragment;
import app.goods.list.DispatchingCallback;
import app.goods.list.GoodsAdapter;
import app.goods.list.GoodsListCallback;
import app.normelin.MessageDialog;
import app.normelin.PromptDialog;
import app.normelin.RateGuideDialog;
import app.normelin.SubscriptionGuideDialog;
import app.shipping.FollowState;
import app.shipping.NavigationTarget;
import app.shipping.ShipmentAdapter;
import app.shipping.TutorialFragment;
import app.shipping.trackdetail.ListenerFactory;
import app.shipping.trackdetail.RunOutGuideDialog;
import app.shipping.trackdetail.SearchResultAdapter;
import app.shipping.trackdetail.TrackCodeCallback;
import app.shipping.trackdetail.TrackDetailPresenter;
import app.storage.PrefsHelper;
import app.tutorial.ui.DismissClickListener;
import app.ui.base.DispatchClickListener;
import app.ui.main.MainActivityTask;
import app.ui.shop.ShopAccountCallback;
import app.ui.setting.SettingsFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 18 have their own cases, and any other value reaches the
     * default.
     */
    public final int kind;
    /**
     * The owner the action runs on, e.g. the adapter for kind 0 or the login activity for kind 3.
     */
    public final Object target;
    /**
     * The object the action works with, e.g. the clicked config for kind 0 or the dialog for kind
     * 6.
     */
    public final Object payload;

    public ClickDispatcher(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        Object o2 = this.payload;
        Object o3 = this.target;

        switch (i) {
            case 0: {
                ActivityListAdapter this$0 = (ActivityListAdapter) o3;
                ActivityListRsp.ActivityConfig activity = (ActivityListRsp.ActivityConfig) o2;

                // Nothing happens while the adapter has no listener. Otherwise the listener is
                // taken to be a CouponListClickListener, the click is logged with the activity's
                // title and id, and the coupon list screen opens with the whole config under
                // ACTIVITY_COUPON_KEY.
                ActivityListener listener = this$0.listener;
                if (listener != null) {
                    CouponListFragment fragment = ((CouponListClickListener) listener).fragment;

                    String title = activity.title;
                    int id = activity.id;
                    HashMap map = AnalyticsEvents.params("title", title);
                    map.put("activity_id", id);
                    AnalyticsEvents.trackEvent("coupons_activity_click", map);

                    Intent intent = new Intent(fragment.getContext(), ActivityCouponListActivity.class);
                    intent.putExtra("ACTIVITY_COUPON_KEY", activity);
                    fragment.startActivity(intent);
                }
                break;
            }
            case 1: {
                CategoryAdapter this$0 = (CategoryAdapter) o3;
                GoodsCategory category = (GoodsCategory) o2;

                // With a listener set, its target is cast to the CategoryFragment. The click is
                // logged with the category name and id, then the goods list opens with the
                // category under goods_dat_key.
                com.appsflyer.internal.c_2 listener = this$0.listener;
                if (listener != null) {
                    CategoryFragment fragment = (CategoryFragment) listener.target;

                    String name = category.categoryName;
                    Integer id = category.id;
                    HashMap map = new HashMap();
                    map.put("category_name", name);
                    map.put("category_id", id);
                    AnalyticsEvents.trackEvent("ec_category_click", map);

                    Intent i2 = new Intent(fragment.getContext(), GoodsListActivity.class);
                    i2.putExtra("goods_dat_key", category);
                    fragment.startActivity(i2);
                }
                break;
            }
            case 2: {
                GoodsAdapter this$0 = (GoodsAdapter) o3;
                CommonGoods goods = (CommonGoods) o2;

                DispatchingCallback listener = this$0.listener;
                if (listener != null) {
                    GoodsListCallback callback = (GoodsListCallback) listener;
                    int dispatchId = callback.index;
                    GoodsListActivity activity = callback.activity;

                    // Case 0 and default run the same call, so every index ends in onGoodsClick,
                    // e.g. index 3 still calls onGoodsClick(goods).
                    switch (dispatchId) {
                        case 0:
                        default: {
                            activity.onGoodsClick(goods);
                            break;
                        }
                    }
                }
                break;
            }
            case 3: {
                LoginActivity this$0 = (LoginActivity) o3;
                GoogleSignInClient client = (GoogleSignInClient) o2;

                // Launches the Google sign-in screen, whose result comes back to the activity's
                // onActivityResult with request code 102.
                this$0.startActivityForResult(client.getSignInIntent(), 102);
                break;
            }
            case 4: {
                RegisterActivity this$0 = (RegisterActivity) o3;
                GoogleSignInClient client = (GoogleSignInClient) o2;

                // The overlay is shown before the sign-in screen opens, so it is already up when
                // the user returns, and this branch does not hide it.
                this$0.loadingOverlay.setVisibility(View.VISIBLE);
                this$0.startActivityForResult(client.getSignInIntent(), 101);
                break;
            }
            case 5: {
                MainActivity this$0 = (MainActivity) o3;
                PromptDialog promptDialog = (PromptDialog) o2;

                // The agreement is saved before the dialog is cancelled, and the follow-up
                // MainActivityTask of kind 2 runs on the activity's handler 500 ms later rather
                // than at once.
                PrefsHelper.putBoolean("sp_clip_board_agree", true);
                promptDialog.cancel();
                this$0.handler.postDelayed(new MainActivityTask(this$0, 2), 500L);
                break;
            }
            case 6: {
                QRCodeActivity this$0 = (QRCodeActivity) o3;
                PromptDialog dialog = (PromptDialog) o2;

                // Dismisses first, then opens the settings screen built by BatteryPolicy. Kind 8
                // does the same for AddCodeActivity.
                dialog.dismiss();
                this$0.startActivity(BatteryPolicy.createSettingsIntent());
                break;
            }
            case 7: {
                SettingActivity this$0 = (SettingActivity) o3;
                SubscriptionGuideDialog dialog = (SubscriptionGuideDialog) o2;

                dialog.dismiss();
                // The overlay stays visible while the delete-user request runs, and ResultCallback
                // of kind 9 receives the outcome.
                this$0.overlayLayout.setVisibility(View.VISIBLE);

                CouponApi api = ApiClientFactory.createRetrofit(true).create(CouponApi.class);

                // throttleFirst keeps the first emission and drops any that follow within 500 ms
                // of it. The request runs on the io scheduler and results are delivered on the
                // main thread.
                api.deleteUser()
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultCallback(this$0, 9));
                break;
            }
            case 8: {
                AddCodeActivity this$0 = (AddCodeActivity) o3;
                PromptDialog dialog = (PromptDialog) o2;

                dialog.dismiss();
                this$0.startActivity(BatteryPolicy.createSettingsIntent());
                break;
            }
            case 9: {
                AddCodeActivity this$0 = (AddCodeActivity) o3;
                RunOutGuideDialog dialog = (RunOutGuideDialog) o2;

                // Starts the subscription screen tagged with source add_code_run_out, then closes
                // the guide dialog.
                Intent intent = new Intent(this$0, SubActivity.class);
                intent.putExtra("sub_source", "add_code_run_out");
                this$0.startActivity(intent);
                dialog.dismiss();
                break;
            }
            case 10: {
                ShipmentAdapter this$0 = (ShipmentAdapter) o3;
                TrackInfoRsp.TrackInfo track = (TrackInfoRsp.TrackInfo) o2;

                TutorialFragment listener = this$0.listener;
                // Acts only when a listener is set and the tapped track is not already selected.
                // With selectedId 5, tapping track 5 does nothing, while tapping track 7 makes 7
                // current.
                if (listener != null && track.id != this$0.selectedId) {
                    NavigationTarget nav = (NavigationTarget) listener;
                    SelectShipmentActivity activity = nav.activity;
                    ((FollowState) activity.presenter).current = track;
                    // The presenter's current track and the adapter's selectedId are both updated,
                    // and notifyDataSetChanged redraws every row so the old and the new selection
                    // change together.
                    ShipmentAdapter adapter = activity.shipmentAdapter;
                    adapter.selectedId = track.id;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 11: {
                SearchResultAdapter this$0 = (SearchResultAdapter) o3;
                AmazonSearchItemRsp.SearchResult.GoodsItem item = (AmazonSearchItemRsp.SearchResult.GoodsItem) o2;

                TrackDetailPresenter listener = this$0.listener;
                if (listener != null) {
                    ListenerFactory factory = (ListenerFactory) listener;
                    TrackDetailActivity activity = factory.activity;

                    // Opens the item's detail page with an ACTION_VIEW intent carrying fixed
                    // flags, then logs the open with the URL, the tracked post code, this
                    // adapter's search query, the price and the group.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(item.detailPageURL));
                    intent.setFlags(268468224);
                    activity.startActivity(intent);

                    String url = item.detailPageURL;
                    String code = activity.trackInfo.postCode;
                    String price = item.GetCurrentPrice();
                    String group = item.GetCurrentGroup();
                    AnalyticsEvents.logProductOpen(0, "amazon", url, "tracking_detail", code, this$0.query, price, group);
                }
                break;
            }
            case 12: {
                TrackDetailActivity this$0 = (TrackDetailActivity) o3;
                MessageDialog dialog = (MessageDialog) o2;

                // Dismisses and logs the continue action before the system request is launched.
                dialog.dismiss();

                HashMap map = new HashMap();
                map.put("action", "continue");
                AnalyticsEvents.trackEvent("setting_battery_action", map);

                // Asks the system to exempt this package from battery optimization, for example
                // "package:" followed by the app's own package name. The result goes to
                // activityLauncher's callback, not to onActivityResult.
                Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                Uri data = Uri.parse("package:" + this$0.getPackageName());
                intent.setData(data);
                this$0.activityLauncher.launch(intent);
                break;
            }
            case 13: {
                TrackDetailActivity this$0 = (TrackDetailActivity) o3;
                RateGuideDialog dialog = (RateGuideDialog) o2;

                HashMap map = new HashMap();
                map.put("source", "code_detail");
                AnalyticsEvents.trackEvent("watch_rv_click", map);

                ((FrameLayout) dialog.closeView).setVisibility(View.VISIBLE);
                // The dialog stays open here: its close view is made visible, and both the
                // activity and the dialog go to TrackCodeCallback, which is handed to the ad
                // request.
                AdManagerHolder2.adConfig.requestAd(true, new TrackCodeCallback(this$0, dialog));
                break;
            }
            case 14: {
                TrackDetailActivity this$0 = (TrackDetailActivity) o3;
                SubscriptionGuideDialog dialog = (SubscriptionGuideDialog) o2;

                dialog.dismiss();

                // Same subscription screen as kind 9, tagged with source code_detail.
                Intent intent = new Intent(this$0, SubActivity.class);
                intent.putExtra("sub_source", "code_detail");
                this$0.startActivity(intent);
                break;
            }
            case 15: {
                ShopAccountView this$0 = (ShopAccountView) o3;
                SubscriptionGuideDialog dialog = (SubscriptionGuideDialog) o2;

                dialog.dismiss();

                // The loading view is shown only when a callback is set, and that callback must be
                // a ShopManagerActivity.
                ShopAccountCallback callback = this$0.callback;
                if (callback != null) {
                    ((ShopManagerActivity) callback).loadingView.setVisibility(View.VISIBLE);
                }

                ShopApi api = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
                int mPlatformId = this$0.shopAccount.mPlatformId;

                // enqueue runs the delete request for this account's platform id asynchronously,
                // and ActionCallback of kind 4 gets the result together with this account view.
                api.deletePlatformAccount(mPlatformId).enqueue(new ActionCallback(this$0, 4));
                break;
            }
            case 16: {
                EmailConfigAdapter this$0 = (EmailConfigAdapter) o3;
                LoginRsp.LoginInfo.EmailConfig config = (LoginRsp.LoginInfo.EmailConfig) o2;

                EmailConfigListener listener = this$0.listener;
                // Takes the EmailManagerActivity from the listener's boxed value, logs the
                // stop-sync click by email type, and builds a confirmation dialog.
                if (listener != null) {
                    BoxedValue boxed = (BoxedValue) listener;
                    EmailManagerActivity activity = (EmailManagerActivity) boxed.value;

                    int type = config.emailType;
                    AnalyticsEvents.logStopSyncClick(type);

                    SubscriptionGuideDialog dialog = new SubscriptionGuideDialog(activity);
                    dialog.show();

                    // The address fills the placeholder in stop_sync_content, so each config's
                    // dialog names its own email.
                    Object[] args = {config.email};
                    String title = TheApplication.instance.getString(R.string.stop_sync_title);
                    String content = TheApplication.instance.getString(R.string.stop_sync_content, args);
                    dialog.setTitles(title, content);

                    String cancel = TheApplication.instance.getString(R.string.cancel);
                    String stop = TheApplication.instance.getString(R.string.stop);
                    dialog.setFirstTexts(cancel, stop);

                    // Cancel only dismisses the dialog. Stop passes the activity, the config and
                    // the dialog to DispatchClickListener of kind 6.
                    dialog.setFirstClickListener(new DismissClickListener(dialog, 6));
                    dialog.setSecondClickListener(new DispatchClickListener(activity, 6, config, dialog));
                }
                break;
            }
            case 17: {
                EmailManagerActivity this$0 = (EmailManagerActivity) o3;
                SubscriptionGuideDialog dialog = (SubscriptionGuideDialog) o2;

                AnalyticsEvents.logGmailSyncRetryPopupAction("management", "ok");

                // The retry is logged first. If the activity is already destroyed, nothing else
                // happens and the dialog stays as it is. Otherwise the progress view shows and
                // sign-in restarts with request code 101.
                if (!this$0.isDestroyed()) {
                    this$0.progressView.setVisibility(View.VISIBLE);
                    this$0.startActivityForResult(this$0.signInClient.getSignInIntent(), 101);
                    dialog.dismiss();
                }
                break;
            }
            case 18: {
                SettingsFragment this$0 = (SettingsFragment) o3;
                SubscriptionGuideDialog dialog = (SubscriptionGuideDialog) o2;

                dialog.dismiss();

                // Order is dismiss, log sign_out with no parameters, end the session, let the
                // fragment react, open the login screen, and last clear the stored track info.
                AnalyticsEvents.trackEvent("sign_out", new HashMap());
                LoginSessionHolder.session.logout(this$0.getActivity());
                this$0.onSignedOut();

                Intent intent = new Intent(this$0.getContext(), LoginActivity.class);
                this$0.startActivity(intent);
                TrackInfoManagerHolder.trackInfoManager.clearAll();
                break;
            }
            default: {
                // Kinds outside 0 to 18 land here: target must be a SubCard and payload an Intent,
                // which is started from the card's context.
                SubCard card = (SubCard) o3;
                Intent intent = (Intent) o2;

                card.getContext().startActivity(intent);
                break;
            }
        }
    }
}
