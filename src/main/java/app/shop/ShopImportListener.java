package app.shop;

import android.view.View;

import app.ui.base.PresenterlessFragment;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;

/**
 * The main screen's user tab, the last of its four.
 */
public class ShopImportListener extends PresenterlessFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public final int getTitleRes() {
        return R.drawable.home_user_icon_selecor;
    }

    @Override
    public final String getTitle() {
        return TheApplication.instance.getString(R.string.tab_user);
    }

    @Override
    public final void bindViews(View view) {
    }
}
