// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, a ViewPager tab strip): what a navigator shows: how many tabs, and the
// title view of each.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);
}
