/*
 * Wraps a SwipeRefreshLayout and a RecyclerView from layout_refresh, plus a status view. A pull or
 * autoRefresh calls onRefresh, a downward scroll to the list's end calls onLoadMore, and
 * setComplete closes either one by storing hasMore, clearing loading and stopping the spinner.
 */
package com.sylaren.lib.baseui.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sylaren.lib.baseui.R;
import com.sylaren.lib.baseui.helper.UiCoreHelper;

/**
 * A RecyclerView with pull-to-refresh, load-more at the end of the list and an empty/error view.
 * isRefreshing() stays true from the start of a refresh until setComplete.
 */
public class RefreshLayout extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RefStatusView statusView;
    private OnRefreshLoadMoreListener listener;
    private boolean loadMoreEnabled;
    /**
     * Set by setComplete and reset to true by onRefresh; false stops load-more until the next
     * refresh.
     */
    private boolean hasMore = true;
    /**
     * Set when onLoadMore is called and cleared only by setComplete, so one end-of-list load runs
     * at a time.
     */
    private boolean loading;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_refresh, this);
        swipeRefreshLayout = findViewById(R.id.base_swipe_refresh);
        recyclerView = findViewById(R.id.base_recycler_view);
        // Needs UiCoreHelper.setProxy to have run before any RefreshLayout is built.
        swipeRefreshLayout.setColorSchemeResources(UiCoreHelper.getProxy().getRefreshColors());
        swipeRefreshLayout.setOnRefreshListener(this);
        statusView = new RefStatusView(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // the end of the list has been reached
                if (dy > 0 && loadMoreEnabled && hasMore && !loading && !isRefreshing()
                        && listener != null && !rv.canScrollVertically(1)) {
                    // dy > 0 skips layout passes and upward scrolls, and canScrollVertically(1)
                    // being false means nothing is left below.
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    /**
     * loadMoreEnabled starts false, so load-more stays off until setup turns it on.
     */
    public void setup(boolean loadMore, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        loadMoreEnabled = loadMore;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the spinner and refreshes as a pull would.
     */
    public void autoRefresh() {
        // Setting the spinner in code does not call the refresh listener, so onRefresh is called
        // directly next.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        statusView.hide();
        // A refresh reloads from the first page, so more pages are allowed again; while it runs,
        // isRefreshing also blocks load-more.
        hasMore = true;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Called when a load starts: hides the empty/error view.
     */
    public void beginLoad() {
        statusView.hide();
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    /**
     * Ends the refresh or load-more; hasMore says whether another page may follow.
     */
    public void setComplete(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    public void showEmpty(String message) {
        statusView.showEmpty(message);
    }

    public void showError(String message) {
        statusView.showError(message);
    }

    /**
     * Back to the first state: no status view, no refresh, more pages allowed.
     */
    public void reset() {
        statusView.hide();
        setComplete(true);
    }
}
