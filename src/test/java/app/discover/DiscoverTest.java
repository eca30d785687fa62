package app.discover;

import static com.telnoria.android.ui.coupon_list.CouponTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.goods.category.CategoryFragment;

import com.telnoria.android.BackendTestBase;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.GoodsCategory;
import com.telnoria.android.ui.goods.goods_list.GoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Discover tab's categories and a category's goods on the three platform tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TheApplication.class)
public class DiscoverTest extends BackendTestBase {
    @Test
    public void aCategoryOpensItsGoodsOnThreePlatformTabsAndAProductOpensItsPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscoverFragment discover = new DiscoverFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commitNow();
        waitFor(() -> !discover.getChildFragmentManager().getFragments().isEmpty());
        CategoryFragment categories = (CategoryFragment) discover.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> categories.goodsAdapter != null);
        assertEquals(3, categories.goodsAdapter.getItemCount());
        row(categories.recyclerView, 0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("Electronics", ((GoodsCategory) open.getSerializableExtra("goods_dat_key")).categoryName);

        GoodsListActivity goods = Robolectric.buildActivity(GoodsListActivity.class, open).setup().get();
        waitFor(() -> goods.sortAdapter != null);
        assertEquals("Electronics", goods.titleText.getText().toString());
        assertEquals(3, goods.sortAdapter.getItemCount());
        goods.sortSalesText.performClick();
        waitFor(() -> goods.filterAdapter != null);
        assertEquals(2, goods.filterAdapter.getItemCount());
        assertEquals(View.VISIBLE, goods.filterList.getVisibility());
        goods.sortNewText.performClick();
        waitFor(() -> goods.goodsAdapter != null);
        assertEquals(1, goods.goodsAdapter.getItemCount());

        row(goods.categoryList, 0).performClick();
        assertEquals("https://www.ebay.com/itm/E1001", shadowOf(goods).getNextStartedActivity().getDataString());
    }
}
