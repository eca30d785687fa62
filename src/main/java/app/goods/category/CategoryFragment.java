package app.goods.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.CouponApi;

import app.exec.ToastUtil;
import app.storage.BaseSubscriber;

import com.telnoria.android.R;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.CommonRspWrapper;
import com.telnoria.android.model.GoodsCategory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * The goods categories (v2/category/all) in a grid of three; a tile opens its goods.
 */
public class CategoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.category_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ApiClientFactory.createRetrofit(true).create(CouponApi.class).getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        CommonRspWrapper<List<GoodsCategory>> rsp = (CommonRspWrapper<List<GoodsCategory>>) o;
                        if (rsp.code != 200 || rsp.data == null) {
                            ToastUtil.show(LoginSession.getErrorMessage(rsp.code));
                            return;
                        }
                        adapter = new CategoryAdapter(rsp.data);
                        adapter.listener = new com.appsflyer.internal.c_2(CategoryFragment.this, 26);
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }
}
