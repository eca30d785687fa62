/*
 * Ranks Carrier objects for a sorted carrier list. The local country code is read from
 * CarrierGroups' static method on every comparison.
 */
package com.telnoria.android.manager;

import com.telnoria.android.model.Carrier;

import app.core.CarrierGroups;

import java.util.Comparator;

// Orders carriers of the current country first, then those marked "-1", and by descending weight within a rank.
public final class CarrierComparator implements Comparator {
    public final CarrierGroups regionHelper;

    public CarrierComparator(CarrierGroups regionHelper) {
        this.regionHelper = regionHelper;
    }

    @Override
    public final int compare(Object a, Object b) {
        Carrier carrier1 = (Carrier) a;
        Carrier carrier2 = (Carrier) b;
        String currentCountry = CarrierGroups.getLocalCountryCode();
        int wt1 = 0;
        // The rank is 2 for the local country, 1 for "-1" and 0 for anything else. The match
        // ignores case.
        if (carrier1.country.equalsIgnoreCase(currentCountry)) {
            wt1 = 2;
        } else if (carrier1.country.equalsIgnoreCase("-1")) {
            wt1 = 1;
        }

        int wt2 = 0;
        if (carrier2.country.equalsIgnoreCase(currentCountry)) {
            wt2 = 2;
        } else if (carrier2.country.equalsIgnoreCase("-1")) {
            wt2 = 1;
        }

        // When the ranks are equal, subtracting carrier1's weight from carrier2's puts the heavier
        // carrier first. For example, weights 5 and 3 give 3 - 5 = -2, so the carrier with weight
        // 5 sorts first.
        if (wt2 == wt1) {
            return carrier2.weight - carrier1.weight;
        }

        return wt2 - wt1;
    }
}
