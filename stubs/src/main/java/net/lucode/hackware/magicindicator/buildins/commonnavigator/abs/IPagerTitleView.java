// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, a ViewPager tab strip): a tab's title view (a View), told whether its tab is
// the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
