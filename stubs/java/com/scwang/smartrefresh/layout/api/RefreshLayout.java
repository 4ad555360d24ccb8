/*
 * Stand-in for SmartRefreshLayout's own layout interface: what a refresh or load-more listener is
 * called with (see SmartRefreshLayout).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
	void finishRefresh(boolean success);

	void finishLoadMore(boolean success);
}
