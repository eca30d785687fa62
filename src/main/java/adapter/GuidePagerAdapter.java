package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of a ViewPager2 from a list of fragments, in list order: the guide's (kind 0), the main
 * screen's tabs and the home sub-tabs (kind 1).
 */
public final class GuidePagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;
    public final int kind;

    public GuidePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List fragments, int kind) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
        this.kind = kind;
    }

    @Override
    public final Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }
}
