package app.core;

import com.telnoria.android.model.Carrier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The carriers as CarrierManager.buildCarrierGroups sorts them: all of them, those of the device's
 * country, those with no country ("-1"), those of other countries, and each by its key.
 */
public final class CarrierGroups {
    public final List<Carrier> all = new ArrayList<>();
    public final List<Carrier> localGroups = new ArrayList<>();
    public final List<Carrier> noCountryGroups = new ArrayList<>();
    public final List<Carrier> otherGroups = new ArrayList<>();
    public final Map<String, Carrier> byCode = new HashMap<>();

    /**
     * CarrierManager passes 2; the value changes nothing.
     */
    public CarrierGroups(int kind) {
    }

    /**
     * The device's country code, e.g. "US".
     */
    public static String getLocalCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
