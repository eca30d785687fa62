/*
 * Builds the carrier suggestion list for the add-code screen and switches the tracking input's
 * hint. suggestCarriers reads the shared CarrierDataManager from CarrierManagerHolder and requests
 * a load if it holds no groups. Without a keyword it assembles up to ten carriers locally: at most
 * one regex match on the typed code, then the local, no-country and other groups. With a keyword
 * it sends a remote search whose result goes to a ResponseObserver. The includeHeader flag, which
 * updateHint sets, decides whether a default carrier is put at the top of the local list, so the
 * last updateHint call shapes the next local suggestion.
 */
package addcode;

import android.text.TextUtils;
import android.widget.TextView;

import api.ShopApi;
import app.core.CarrierGroups;
import mvp.BasePresenter;
import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.R;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.CarrierComparator;
import com.telnoria.android.manager.CarrierDataManager;
import com.telnoria.android.manager.CarrierManagerHolder;
import com.telnoria.android.manager.ResponseObserver;
import com.telnoria.android.model.Carrier;
import com.telnoria.android.model.CarrierMatch;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class AddCodePresenter extends BasePresenter {
	/**
	 * Read by suggestCarriers when building the local list; true puts a default carrier at index 0
	 * after the ten-item cap is applied, so the list can reach eleven entries.
	 */
	public boolean includeHeader;

    public AddCodePresenter(final int first, final int second) {
        super(first, second);
    }

    // Without a keyword, carriers are suggested locally from the code; otherwise they are searched remotely.
    public final void suggestCarriers(final String keyword, final String code) {
        // Codes are matched against carrier regexes in upper case; a null or empty code becomes
        // the empty string, so Pattern.matches never gets null.
        final String upperCode;
        if (TextUtils.isEmpty(code)) {
            upperCode = "";
        }
        else {
            upperCode = code.toUpperCase();
        }
        final CarrierDataManager instance = CarrierManagerHolder.carrierManager;
        // When no groups are held yet, both flags are cleared and a load is requested; the next
        // check asks again if the groups are still absent.
        if (instance.carrierGroups == null) {
            instance.loading = false;
            instance.loaded = false;
            instance.loadAllData();
        }
        if (instance.carrierGroups == null) {
            instance.loadAllData();
        }
        // An empty list of all carriers ends here with the not-found view, before either the local
        // or the remote path runs.
        if (CollectionUtils.isEmpty((List) instance.carrierGroups.all)) {
            ((AddCodeActivity) this.view).showCarrierNotFound();
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            if (instance.carrierGroups == null) {
                instance.loadAllData();
            }
            final CarrierGroups groups = instance.carrierGroups;
            final ArrayList list = new ArrayList<>();
            // Each CarrierMatch pairs a carrier key with a regex. The first entry whose regex
            // matches the whole upper-cased code, and whose key is in byCode, adds that carrier,
            // and the break ends the scan, so at most one carrier comes from matching. Example:
            // for code "AB123", only the first match whose regex accepts it contributes a carrier.
            for (final CarrierMatch carrierMatch : (ArrayList<CarrierMatch>) instance.matches) {
                if (carrierMatch != null && !TextUtils.isEmpty(carrierMatch.key) && !TextUtils.isEmpty(carrierMatch.regex)
                        && Pattern.matches(carrierMatch.regex, upperCode) && ((Map) groups.byCode).containsKey(carrierMatch.key)) {
                    list.add((Carrier) ((Map) groups.byCode).get(carrierMatch.key));
                    break;
                }
            }
            Collections.sort(list, new CarrierComparator(groups));
            // Each of the three blocks below fills the list toward ten from one group list, taking
            // n as the smaller of that group's size and the room left, and copying its first n
            // entries. Example: one matched carrier and 4 local groups give n = 4 (list 5); then
            // 20 no-country groups give n = 5 (list 10); the other-groups block is skipped.
            int n;
            if (list.size() < 10) {
                if (((List) groups.localGroups).size() < 10 - list.size()) {
                    n = ((List) groups.localGroups).size();
                }
                else {
                    n = 10 - list.size();
                }
                list.addAll(((List) groups.localGroups).subList(0, n));
            }
            if (list.size() < 10) {
                if (((List) groups.noCountryGroups).size() < 10 - list.size()) {
                    n = ((List) groups.noCountryGroups).size();
                }
                else {
                    n = 10 - list.size();
                }
                list.addAll(((List) groups.noCountryGroups).subList(0, n));
            }
            if (list.size() < 10) {
                if (((List) groups.otherGroups).size() < 10 - list.size()) {
                    n = ((List) groups.otherGroups).size();
                }
                else {
                    n = 10 - list.size();
                }
                list.addAll(((List) groups.otherGroups).subList(0, n));
            }
            if (includeHeader) {
                list.add(0, CarrierDataManager.createDefaultCarrier());
            }
            ((AddCodeActivity) this.view).showCarrierList(list);
            return;
        }
        // The search runs on the IO scheduler, and its result arrives on the main thread at a
        // ResponseObserver given this presenter, the keyword and 4. The device's default-locale
        // country and 1 are sent along with the keyword.
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).searchCarriers(keyword, Locale.getDefault().getCountry(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver(this, keyword, 4));
    }

    /**
     * Stores the flag for the next local suggestion and sets the tracking input's hint: the track
     * hint for true, the checkout hint for false.
     */
    public final void updateHint(boolean includeHeader) {
    	this.includeHeader = includeHeader;
        final AddCodeActivity addCodeActivity = (AddCodeActivity) ((AddCodeView) this.view);
        final TextView trackingInput = addCodeActivity.trackingInput;
        int i;
        if (includeHeader) {
            i = R.string.text_track_query_or_paste_hint;
        }
        else {
            i = R.string.text_checkout_query_or_paste_hint;
        }
        trackingInput.setHint(i);
    }
}
