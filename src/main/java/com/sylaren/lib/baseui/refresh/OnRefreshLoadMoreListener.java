/*
 * RefreshLayout calls these, and it allows another load-more only after its setComplete runs.
 */
package com.sylaren.lib.baseui.refresh;

public interface OnRefreshLoadMoreListener {

    void onRefresh();

    void onLoadMore();
}
