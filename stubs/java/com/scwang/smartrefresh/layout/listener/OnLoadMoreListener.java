/* Stand-in for SmartRefreshLayout's listener (see SmartRefreshLayout). */
package com.scwang.smartrefresh.layout.listener;

import refresh.RefreshHost;

public interface OnLoadMoreListener {
	void onLoadMore(RefreshHost refreshHost);
}
