/*
 * Drives a screen where the user enters a tracking code, picks a carrier and an optional memo,
 * then submits them through TrackInfoManagerHolder. createPresenter2 binds the lateinit views,
 * attaches shared listener classes that are told apart by an integer argument, and shows a default
 * carrier. It also decides whether the email sync entry is visible, requests a native ad and may
 * preload an interstitial. The carrier area switches between showCarrier, showCarrierList,
 * showCarrierNotFound and resetInputState, which each set the same group of views. The submit
 * button's enabled state comes from updateSubmitState, and submitCode either adds the code
 * directly or goes through checkQuotaAndAdd when the user has no free adds left.
 */
package com.telnoria.android.ui.shipping.addcode

import addcode.AddCodeClickListener
import addcode.AddCodeDialogClickListener
import addcode.AddCodeFocusListener
import addcode.AddCodePresenter
import addcode.AddCodeTextWatcher
import addcode.AddCodeView
import addcode.AlphanumericKeyListener
import addcode.CarrierAdapter
import addcode.PageRewardAdCallback
import addcode.TrackQueryCallback
import analytics.AnalyticsEvents
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activitylist.ClickDispatcher
import app.tutorial.ui.DismissClickListener
import app.exec.ToastUtil
import app.message.DateUtil
import app.popup.PopupListener
import app.normelin.PromptDialog
import app.normelin.RateGuideDialog
import app.shipping.trackdetail.RunOutGuideDialog
import app.storage.PrefsHelper
import app.ui.base.DialogClickListener
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.jakewharton.rxbinding4.widget.textChanges
import com.king.zxing.CameraScan
import com.telnoria.android.R
import com.telnoria.android.TheApplication
import com.telnoria.android.base.BaseActivity
import com.telnoria.android.manager.AdManagerHolder
import com.telnoria.android.manager.AdManagerHolder2
import com.telnoria.android.manager.CarrierDataManager
import com.telnoria.android.manager.ExcludeFilterHolder
import com.telnoria.android.manager.InterstitialAdLoader
import com.telnoria.android.manager.LoginSessionHolder
import com.telnoria.android.manager.RemoteConfigHolder
import com.telnoria.android.manager.ResultCallback
import com.telnoria.android.manager.TrackInfoManagerHolder
import com.telnoria.android.model.AdmobInterstitialAdModel
import com.telnoria.android.model.Carrier
import com.telnoria.android.model.InterAdRemoteConfig
import com.telnoria.android.ui.scancode.QRCodeActivity
import com.telnoria.android.view.CusAdmobNativeAdView
import com.telnoria.android.view.CustomerRippleLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import util.ClipboardUtils

class AddCodeActivity : BaseActivity<AddCodePresenter>(), AddCodeView {

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * Set to the default carrier during createPresenter2. updateSubmitState keeps the button
     * disabled while it is null, and submitCode returns early without it.
     */
    @JvmField var selectedCarrier: Carrier? = null
    @JvmField var carrierAdapter: CarrierAdapter? = null
    /**
     * When true, submitCode skips the quota check even for a non-premium user, and the value is
     * passed to addTrackCode as its free-add flag.
     */
    @JvmField var skipQuota: Boolean = false
    /**
     * False only when the date stored under sp_add_page_reward_dialog_show matches today, ignoring
     * case. It decides whether checkQuotaAndAdd opens RateGuideDialog and whether the submit
     * button shows its image.
     */
    @JvmField var showRewardDialog = true

    lateinit var backButton: ImageView
    lateinit var titleView: TextView
    lateinit var rewardIcon: ImageView
    lateinit var carrierLabel: View
    lateinit var codeInput: EditText
    lateinit var memoLabel: TextView
    lateinit var clearCodeIcon: ImageView
    lateinit var pasteIcon: ImageView
    lateinit var memoInput: EditText
    lateinit var carrierRow: View
    lateinit var trackingInput: EditText
    lateinit var carrierIcon: ImageView
    lateinit var carrierName: TextView
    lateinit var helpIcon: ImageView
    lateinit var emptyHint: TextView
    lateinit var carrierList: RecyclerView
    lateinit var notFoundText: TextView
    lateinit var emailSyncLayout: LinearLayout
    lateinit var cameraButton: CustomerRippleLayout
    lateinit var submitButton: CustomerRippleLayout
    lateinit var nativeAdView: CusAdmobNativeAdView
    lateinit var loadingView: View

    /**
     * Holds the keys already handled by logInputEventOnce, so each of those events is sent at most
     * once per activity instance.
     */
    @JvmField val loggedEvents = ArrayList<String>()
    /**
     * Cleared by showError and set again by showCarrier. While it is false, the submit button
     * stays disabled whatever the code and carrier are.
     */
    @JvmField var codeValid: Boolean = true
    /**
     * Captured by doOnSubscribe on the carrier search stream so that onDestroy can dispose it.
     */
    private var carrierSearchDisposable: Disposable? = null

    /**
     * Reads codeInput, so this relies on createPresenter2 having bound the lateinit views. The
     * last typed code is logged even when nothing was submitted.
     */
    override fun onDestroy() {
        super.onDestroy()

        val value = codeInput.text.toString()
        AnalyticsEvents.trackEvent("tracking_number_last_input", "post_code", value)

        // Drops the listener held by the shared AdManagerHolder2 config, which checkQuotaAndAdd's
        // reward flow uses, before the search subscription is disposed.
        AdManagerHolder2.adConfig.listener = null
        carrierSearchDisposable?.dispose()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shipping_add_code
    }

    override fun createPresenter(): AddCodePresenter {
        return AddCodePresenter(6, 0)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 100 is the camera request. The loop stops at the first granted CAMERA
        // entry, or when grantResults has fewer entries than permissions.
        if (requestCode == 100) {
            for (i in permissions.indices) {
                val permission = permissions[i]
                if (grantResults.size <= i) {
                    return
                }
                val result = grantResults[i]
                if (permission == Manifest.permission.CAMERA && result == PackageManager.PERMISSION_GRANTED) {
                    AnalyticsEvents.trackEvent("camera_authority_request_success", HashMap())
                    // Request code 101 matches the branch in onActivityResult that reads the scan
                    // result.
                    val it = Intent(this, QRCodeActivity::class.java)
                    startActivityForResult(it, 101)
                    return
                }
                // Every entry that is not a granted CAMERA reaches this branch, including entries
                // for other permissions. If a rationale should be shown, a toast is enough;
                // otherwise a dialog points the user to the permission settings.
                AnalyticsEvents.trackEvent("camera_authority_request_denied", HashMap())
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    ToastUtil.show(R.string.save_card_permission_request)
                } else {
                    val dialog = PromptDialog(this, 0)
                    dialog.show()
                    dialog.setTitle(TheApplication.instance.getString(R.string.camera_permission_title))
                    dialog.setTexts(
                        TheApplication.instance.getString(R.string.camera_permission_content),
                        TheApplication.instance.getString(R.string.permission_set_content)
                    )
                    dialog.messageView.setOnClickListener(ClickDispatcher(this, dialog, 8))
                    dialog.setConfirmListener(DialogClickListener(dialog, 4))
                }
            }
        }
    }

    /**
     * Runs on every return to the screen, so the reward icon hides as soon as the session reports
     * a subscription.
     */
    override fun onResume() {
        super.onResume()

        val session = LoginSessionHolder.session
        rewardIcon.visibility = if (session.isSubscribed()) View.GONE else View.VISIBLE
    }

    /**
     * Views are bound first because every listener and later step touches the lateinit fields. In
     * the carrier search stream, skip(1) comes after debounce, so it drops the first value that
     * stays unchanged for 1000 ms, not the raw initial emission of textChanges. Results are
     * delivered to ResultCallback with selector 10.
     */
    override fun createPresenter2() {
        super.createPresenter2()

        backButton = findViewById(R.id.back_button)
        titleView = findViewById(R.id.store_name_text)
        carrierLabel = findViewById(R.id.carrier_label)
        codeInput = findViewById(R.id.code_input)
        memoLabel = findViewById(R.id.memo_label)
        clearCodeIcon = findViewById(R.id.code_clear)
        pasteIcon = findViewById(R.id.paste_icon)
        memoInput = findViewById(R.id.memo_input)
        carrierRow = findViewById(R.id.carrier_row)
        trackingInput = findViewById(R.id.carrier_input)
        carrierIcon = findViewById(R.id.carrier_icon)
        carrierName = findViewById(R.id.carrier_name_text)
        helpIcon = findViewById(R.id.help_icon)
        emptyHint = findViewById(R.id.empty_hint)
        carrierList = findViewById(R.id.carrier_list)
        notFoundText = findViewById(R.id.carrier_not_found)
        submitButton = findViewById(R.id.add_track_button)
        cameraButton = findViewById(R.id.take_photo_button)
        emailSyncLayout = findViewById(R.id.email_sync_button)
        loadingView = findViewById(R.id.loading)
        nativeAdView = findViewById(R.id.ad_view)
        rewardIcon = findViewById(R.id.reward_icon)

        loadingView.setOnClickListener(DismissClickListener(29))
        backButton.setOnClickListener(AddCodeClickListener(this, 0))
        submitButton.setOnClickListener(AddCodeClickListener(this, 1))
        clearCodeIcon.setOnClickListener(AddCodeClickListener(this, 2))
        helpIcon.setOnClickListener(AddCodeClickListener(this, 3))
        carrierRow.setOnClickListener(AddCodeClickListener(this, 4))

        codeInput.keyListener = AlphanumericKeyListener()
        codeInput.addTextChangedListener(AddCodeTextWatcher(this, 0))
        trackingInput.addTextChangedListener(AddCodeTextWatcher(this, 1))
        memoInput.addTextChangedListener(AddCodeTextWatcher(this, 2))

        trackingInput.onFocusChangeListener = AddCodeFocusListener(this, 0)
        codeInput.onFocusChangeListener = AddCodeFocusListener(this, 1)
        memoInput.onFocusChangeListener = AddCodeFocusListener(this, 2)

        // Carrier search runs once the input has settled; the initial value is skipped
        trackingInput.textChanges()
            .debounce(1000, TimeUnit.MILLISECONDS)
            .skip(1)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { carrierSearchDisposable = it }
            .subscribe(ResultCallback(this, 10))

        cameraButton.setOnClickListener(AddCodeClickListener(this, 5))
        // This calls updateSubmitState while selectedCarrier is still null, so the button starts
        // disabled. showCarrier with the default carrier later replaces this state.
        resetInputState()

        pasteIcon.setOnClickListener(AddCodeClickListener(this, 6))
        rewardIcon.setOnClickListener(AddCodeClickListener(this, 7))

        // submitCode later casts presenter.view back to AddCodeActivity to reach loadingView, so
        // this assignment must happen before any submit.
        presenter.view = this

        // Posting to the decor view defers the clipboard check to a later main-thread turn instead
        // of running it during setup.
        window.decorView.post { updateCameraButton(true) }

        val defaultCarrier = CarrierDataManager.createDefaultCarrier()
        selectedCarrier = defaultCarrier
        showCarrier(defaultCarrier)

        val today = DateUtil.getToday()
        val prefs = PrefsHelper.prefs
        // For example, if today's string equals the stored one, showRewardDialog becomes false and
        // the submit button image is shown.
        showRewardDialog = !today.equals(
            prefs.getString("sp_add_page_reward_dialog_show", ""),
            ignoreCase = true
        )

        titleView.setText(R.string.add)
        carrierLabel.isSelected = true

        val session = LoginSessionHolder.session
        val loginInfo = session.loginInfo
        // Counts as an add case when there is no login, or when the login has no email configs.
        val isAdd = loginInfo == null || loginInfo.emailConfigs.isNullOrEmpty()
        val remoteConfig = RemoteConfigHolder.instance.getCommonConfig()

        // There are three outcomes: email sync with selector 8 when enabled remotely for users
        // without email configs; hidden when shop accounts exist or order import is off; otherwise
        // visible with selector 9.
        if (isAdd && remoteConfig != null && remoteConfig.openEmailSync == 1) {
            emailSyncLayout.visibility = View.VISIBLE
            emailSyncLayout.setOnClickListener(AddCodeClickListener(this, 8))
        } else if (session.hasShopAccounts() || !RemoteConfigHolder.instance.isOpenImportOrder()) {
            emailSyncLayout.visibility = View.GONE
        } else {
            emailSyncLayout.visibility = View.VISIBLE
            emailSyncLayout.setOnClickListener(AddCodeClickListener(this, 9))
        }

        submitButton.setImageShowed(!showRewardDialog)
        val adManager = AdManagerHolder.adManager
        adManager.requestNativeAd(PopupListener(this, 1), "tracking_detail_popup")

        // Preload an interstitial ad while the daily and total show limits allow it
        val loader = AdManagerHolder2.adLoader
        val remoteConfig2 = RemoteConfigHolder.instance
        // The preload only runs when ads are enabled and the user is not subscribed.
        if (remoteConfig2.isAdEnabled() && !session.isSubscribed()) {
            var interRemoteConfig = loader.remoteConfig
            if (interRemoteConfig == null) {
                // If the loader has no remote config, a freshly constructed InterAdRemoteConfig
                // supplies the adOpen flag and the limits.
                interRemoteConfig = InterAdRemoteConfig()
            }
            // Both counters must be below their limits. For example, with maxDailyShow 3 and a
            // stored count of 3 for today's key, nothing is preloaded.
            if (interRemoteConfig.adOpen &&
                prefs.getInt("sp_inter_ad_show_count_${DateUtil.getToday()}", 0) < interRemoteConfig.maxDailyShow &&
                prefs.getInt("sp_inter_ad_total_show_count", 0) < interRemoteConfig.maxTotalShow
            ) {
                AnalyticsEvents.logCustomAdShowing("inter")

                if (!loader.isLoaded) {
                    val admobAd: AdmobInterstitialAdModel? = loader.admobAd
                    if (admobAd == null || admobAd.IsExpire() || admobAd.isShowed) {
                        // isLoaded is set before the load is issued, so later passes through this
                        // check skip loading while the flag stays true.
                        loader.isLoaded = true
                        loader.lastShownTime = System.currentTimeMillis()

                        AnalyticsEvents.logCustomAdLoading("inter")

                        val admobAdRequest = AdRequest.Builder().build()
                        val context = TheApplication.instance
                        val appConfig = remoteConfig2.config.mFirebaseRemoteConfig
                        // The ad unit id comes from the Firebase config when it is present, and
                        // from the string resource otherwise.
                        val admobInterstitialAdId = if (appConfig == null) {
                            context.getString(R.string.admob_interstitial_ad_id)
                        } else {
                            appConfig.admobInterstitialAdId
                        }
                        InterstitialAd.load(context, admobInterstitialAdId, admobAdRequest, InterstitialAdLoader())

                        AnalyticsEvents.logCustomAdShowingUnavailable("inter", "splash")
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the QRCodeActivity result started with request code 101. An empty result and a
        // result with no letters or digits both show the same failure toast.
        if (requestCode == 101 && data != null) {
            val value = data.getStringExtra(CameraScan.SCAN_RESULT)
            if (value.isNullOrEmpty()) {
                ToastUtil.show(R.string.tracking_number_detection_failed)
                return
            } else {
                // Keeps only ASCII letters and digits, so "AB-12 34" becomes "AB1234". Setting it
                // on codeInput fires that field's text watcher.
                val cleaned = value.replace("[^0-9a-zA-Z]".toRegex(), "")
                if (cleaned.isEmpty()) {
                    ToastUtil.show(R.string.tracking_number_detection_failed)
                    return
                } else {
                    codeInput.setText(cleaned)
                }
            }
        }
    }

    /**
     * Even when show is true, the button stays hidden unless the filter accepts the value returned
     * by ClipboardUtils.getText().
     */
    fun updateCameraButton(show: Boolean) {
        if (!show) {
            cameraButton.visibility = View.GONE
            return
        }
        cameraButton.visibility = if (ExcludeFilterHolder.filter.isValidNumber(ClipboardUtils.getText())) View.VISIBLE else View.GONE
    }

    /**
     * Clearing trackingInput also feeds an empty value into the debounced carrier search. The
     * button stays disabled until showCarrier sets codeValid back to true.
     */
    fun showError(error: String) {
        ToastUtil.show(error)
        codeValid = false
        trackingInput.setText("")
        updateSubmitState()
    }

    /**
     * Validity is judged on the trimmed code, so surrounding spaces do not affect whether the
     * filter accepts it.
     */
    fun updateSubmitState() {
        val value = codeInput.getText().toString().trim()
        val filter = ExcludeFilterHolder.filter
        val valid = filter.isValidNumber(value)
        submitButton.isEnabled = valid && selectedCarrier != null && codeValid
    }

    /**
     * A carrier with an empty key uses its local icon, and any other carrier loads its icon URL.
     * Showing a carrier clears an earlier showError state.
     */
    fun showCarrier(carrier: Carrier) {
        carrierIcon.visibility = View.VISIBLE
        carrierName.visibility = View.VISIBLE
        trackingInput.visibility = View.GONE
        carrierList.visibility = View.GONE
        notFoundText.visibility = View.GONE
        emptyHint.visibility = View.GONE
        carrierName.text = carrier.name

        val requestManager = Glide.with(TheApplication.instance)
        val builder = if (TextUtils.isEmpty(carrier.key)) {
            requestManager.load(carrier.localIcon)
        } else {
            requestManager.load(carrier.iconUrl)
        }

        builder.placeholder(R.drawable.transparent_rounded).into(carrierIcon)
        codeValid = true
        updateSubmitState()
    }

    /**
     * The adapter and layout manager are created on the first call only. Later calls swap the list
     * and refresh all rows. A null list is passed through as it is.
     */
    fun showCarrierList(carriers: List<Carrier>?) {
        carrierName.visibility = View.GONE
        carrierIcon.visibility = View.GONE
        emptyHint.visibility = View.VISIBLE
        carrierList.visibility = View.VISIBLE
        notFoundText.visibility = View.GONE
        trackingInput.visibility = View.VISIBLE

        var adapter = carrierAdapter
        if (adapter == null) {
            carrierList.layoutManager = LinearLayoutManager(applicationContext)
            adapter = CarrierAdapter()
            adapter.carriers = carriers
            carrierAdapter = adapter
            carrierList.adapter = adapter
            adapter.clickListener = com.appsflyer.internal.c_2(this, 26)
            carrierList.setHasFixedSize(true)
            carrierList.isNestedScrollingEnabled = false
        } else {
            adapter.carriers = carriers
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only the carrier views are cleared; selectedCarrier keeps its value, so updateSubmitState
     * can still enable the button.
     */
    fun resetInputState() {
        carrierName.text = ""
        carrierName.visibility = View.GONE
        carrierIcon.setImageResource(R.drawable.transparent_rounded)
        carrierIcon.visibility = View.GONE
        emptyHint.visibility = View.GONE
        carrierList.visibility = View.GONE
        notFoundText.visibility = View.GONE
        trackingInput.visibility = View.VISIBLE
        trackingInput.setText("")
        updateSubmitState()
    }

    /**
     * Unlike the other view-state methods, this one neither resets codeValid nor calls
     * updateSubmitState.
     */
    fun showCarrierNotFound() {
        logInputEventOnce("carrier_not_found")
        carrierName.visibility = View.GONE
        carrierIcon.visibility = View.GONE
        emptyHint.visibility = View.GONE
        carrierList.visibility = View.GONE
        notFoundText.visibility = View.VISIBLE
        trackingInput.visibility = View.VISIBLE
    }

    /**
     * When the ad config cannot show, the run-out dialog opens. Otherwise a showReward of true
     * opens the rating dialog, and false shows loading while a reward ad is requested through
     * PageRewardAdCallback.
     */
    fun checkQuotaAndAdd(showReward: Boolean) {
        val adConfig = AdManagerHolder2.adConfig
        if (!adConfig.canShow(false)) {
            val dialog = RunOutGuideDialog(this)
            val listener = ClickDispatcher(this, dialog, 9)
            dialog.confirmListener = listener
            dialog.confirmView?.setOnClickListener(listener)
            dialog.show()
        } else if (showReward) {
            val dialog2 = RateGuideDialog(this, "add_code_run_out", 1)
            dialog2.secondStar = AddCodeDialogClickListener(this, dialog2, 0)
            dialog2.thirdStar = AddCodeDialogClickListener(this, dialog2, 1)
            dialog2.show()
        } else {
            loadingView.visibility = View.VISIBLE
            adConfig.requestAd(false, PageRewardAdCallback(this))
        }
    }

    /**
     * The trimmed code must be 7 to 50 characters long. For example, "  ab12345 " trims to 7
     * characters, passes, and is sent as "AB12345".
     */
    fun submitCode() {
        val value = codeInput.getText().toString()
        val trimmed = value.trim()
        if (TextUtils.isEmpty(trimmed)) {
            return
        }
        val carrier = selectedCarrier ?: return

        if (TextUtils.isEmpty(trimmed) || trimmed.length > 50 || trimmed.length < 7) {
            return
        }

        val memo = memoInput.getText().toString()
        val session = LoginSessionHolder.session
        val loginInfo = session.loginInfo
        // Premium requires a login plus either a subscription or a positive addFreeCount. Without
        // a login, the user is never premium.
        val isPremium = loginInfo != null && (session.isSubscribed() || loginInfo.addFreeCount > 0)
        val freeAdd = skipQuota

        // Without free adds left the user goes through the reward / run-out flow instead
        if (!isPremium && !freeAdd) {
            checkQuotaAndAdd(showRewardDialog)
            return
        }

        val pres = presenter
        val normalized = if (TextUtils.isEmpty(trimmed)) "" else trimmed.trim().uppercase()
        val carrierKey = carrier.key
        val carrierName = carrier.name
        (pres.view as AddCodeActivity).loadingView.visibility = View.VISIBLE
        TrackInfoManagerHolder.trackInfoManager.addTrackCode(
            normalized,
            carrierKey,
            memo,
            freeAdd,
            TrackQueryCallback(pres, normalized, carrierKey, carrierName)
        )

        // The event type is "A" when the carrier has an empty key and "M" otherwise, matching the
        // icon choice in showCarrier.
        AnalyticsEvents.trackEvent(
            "track_click",
            "type",
            if (TextUtils.isEmpty(carrier.key)) "A" else "M"
        )
    }

    /**
     * Only the five listed keys send an event, but any key passed in is recorded and will be
     * ignored on later calls.
     */
    fun logInputEventOnce(key: String) {
        if (loggedEvents.contains(key)) return
        when (key) {
            "tracking_number_input" -> AnalyticsEvents.trackEvent("tracking_number_input")
            "carrier_input" -> AnalyticsEvents.trackEvent("carrier_input")
            "MEMO_INPUT" -> AnalyticsEvents.trackEvent("MEMO_INPUT")
            "track_number_paste" -> AnalyticsEvents.trackEvent("track_number_paste")
            "carrier_not_found" -> AnalyticsEvents.trackEvent("carrier_not_found")
        }
        loggedEvents.add(key)
    }

}
