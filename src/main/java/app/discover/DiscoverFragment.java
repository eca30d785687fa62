package app.discover;

import android.view.View;

import app.goods.category.CategoryFragment;
import app.ui.base.PresenterlessFragment;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;

/**
 * The Discover tab: the goods categories (CategoryFragment), each leading to its goods.
 */
public class DiscoverFragment extends PresenterlessFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public final int getTitleRes() {
        return R.drawable.home_category_icon_selecor;
    }

    @Override
    public final String getTitle() {
        return TheApplication.instance.getString(R.string.tab_discover);
    }

    @Override
    public final void bindViews(View root) {
        getChildFragmentManager().beginTransaction().replace(R.id.category_container, new CategoryFragment()).commit();
    }
}
