/*
 * Watches a RecyclerView's scrolling and asks an OnLoadMoreListener for a numbered page once the
 * last loaded item is within visibleThreshold items of the first visible one.
 * setOnLoadMoreListener builds and installs the scroll listener, so nothing happens until it has
 * been called. The loading flag blocks repeat requests until the item count grows. reset returns
 * the counters to page 1 for a fresh list.
 */
package velrato.android.common.structure.presentation.widget.recyclerview.endless;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks a listener for the next page when a RecyclerView is scrolled close to its end.
 */
public final class EndlessScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore(int page);
    }

    /**
     * Starts true, so the first scroll that finds items ends this state and advances to page 2.
     * The first request therefore asks for page 2.
     */
    boolean loading = true;
    int visibleItemCount, totalItemCount, firstVisibleItem, visibleThreshold = 5;
    int previousTotal, pendingTotal;
    int currentPage = 1;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView.OnScrollListener scrollListener;

    public EndlessScrollListener(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, int visibleThreshold) {
        this.recyclerView = recyclerView;
        this.layoutManager = linearLayoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    public final void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = EndlessScrollListener.this.recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                if (loading) {
                    // The item count has grown since the last request, so the page has arrived.
                    // Requests are unblocked and the page number advances.
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                        currentPage++;
                    }

                    // A non-zero pendingTotal is a target item count. Once scrolling nears it, the
                    // page is derived directly from it: 40 pending with 10 visible children gives
                    // 40 / 10 + 1 = page 5.
                    boolean itemShouldAppear = (pendingTotal != 0) && (pendingTotal - visibleItemCount) <= (firstVisibleItem + visibleThreshold);

                    if(itemShouldAppear) {
                        previousTotal = totalItemCount;
                        currentPage = Math.round(pendingTotal / visibleItemCount) + 1;
                        pendingTotal = 0;
                        EndlessScrollListener.this.loadMoreListener.onLoadMore(currentPage);
                        loading = true;
                    }

                }

                // With 50 items, 10 children on screen and a threshold of 5, a request fires once
                // firstVisibleItem reaches 35, because 50 - 10 = 40 ≤ 35 + 5. The last condition
                // skips lists shorter than the threshold.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && totalItemCount >= visibleThreshold) {
                    EndlessScrollListener.this.loadMoreListener.onLoadMore(currentPage);
                    loading = true;
                }

            }
        };

        // setOnScrollListener replaces any scroll listener set earlier on the view.
        recyclerView.setOnScrollListener(scrollListener);
    }

    /**
     * pendingTotal and visibleThreshold keep their values.
     */
    public final void reset() {
        visibleItemCount = 0;
        totalItemCount = 0;
        firstVisibleItem = 0;
        currentPage = 1;
        previousTotal = 0;
        loading = true;
    }
}
