/*
 * Stand-in for SmartRefreshLayout's own layout interface, under the name the app gives it: what a
 * refresh or load-more listener is called with (see SmartRefreshLayout).
 */
package refresh;

public interface RefreshHost {
	void finishRefresh(boolean success);

	void finishLoadMore(boolean success);
}
