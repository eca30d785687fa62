package pager;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Page changes of a ViewPager2. Kind 3 marks the page's tab in the MagicIndicator that owner is;
 * kind 2 watches the guide, whose pages move only by goToPage.
 */
public final class GuidePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final Object owner;
    public final int kind;

    public GuidePageChangeCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        if (kind == 3) {
            ((MagicIndicator) owner).onPageSelected(position);
        }
    }
}
