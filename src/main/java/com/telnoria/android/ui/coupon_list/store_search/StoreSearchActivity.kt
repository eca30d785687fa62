package com.telnoria.android.ui.coupon_list.store_search

import allstore.StoreAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding4.widget.textChanges
import com.telnoria.android.R
import com.telnoria.android.base.BaseActivity
import com.telnoria.android.manager.ResultCallback
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import storesearch.StoreSearchPresenter
import storesearch.StoreSearchView

/**
 * Store picker screen: the views are bound in createPresenter2, and settled search-box text is
 * passed to ResultCallback.
 */
class StoreSearchActivity : BaseActivity<StoreSearchPresenter>(), StoreSearchView {

    lateinit var backButton: ImageView
    lateinit var titleView: TextView
    lateinit var searchInput: EditText
    lateinit var resultList: SwipeRecyclerView
    lateinit var loadingView: FrameLayout
    var storeAdapter: StoreAdapter? = null
    private var searchDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_store_search
    }

    override fun createPresenter(): StoreSearchPresenter {
        return StoreSearchPresenter(6, 0)
    }

    /**
     * The view fields are lateinit, so nothing may read them until this method has run its
     * findViewById calls. textChanges emits the current text as soon as it subscribes, and
     * skipInitialValue drops that value before the debounce.
     */
    override fun createPresenter2() {
        super.createPresenter2()

        backButton = findViewById(R.id.back_button)
        titleView = findViewById(R.id.store_name_text)
        searchInput = findViewById(R.id.search_edit)
        resultList = findViewById(R.id.recycler_view)
        loadingView = findViewById(R.id.loading)

        presenter.view = this

        backButton.setOnClickListener(com.king.zxing.b_2(this, 6))

        titleView.setText(R.string.select_store_tips)

        // Search once the input has settled; the initial value is skipped
        searchInput.textChanges()
            .skipInitialValue()
            .debounce(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { searchDisposable = it }
            .subscribe(ResultCallback(this, 5))
    }

    override fun onDestroy() {
        super.onDestroy()
        searchDisposable?.dispose()
    }

}
