/*
 * Scroll callback tied to a fragment. The constructor keeps only the fragment and drops the layout
 * manager. onScrolled reads no deltas and only calls getClass() on the fragment.
 */
package app.home;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class TrackScrollListener extends RecyclerView.OnScrollListener {
    public final PackageListFragment fragment;

    public TrackScrollListener(PackageListFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int deltaX, int deltaY) {
        this.fragment.getClass();
    }
}
