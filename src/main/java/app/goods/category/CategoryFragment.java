package app.goods.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.android.R;

import goods.GoodsPresenter;

/**
 * The goods categories (v2/category/all) in a grid; a tile opens its goods.
 */
public class CategoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public CategoryAdapter goodsAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.category_list);
        GoodsPresenter presenter = new GoodsPresenter(6, 0);
        presenter.view = this;
        presenter.loadCategories();
    }
}
