/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves: a container around one scrolling child. Pulled down past the child's top it refreshes,
 * pulled up past its end it loads more, each while enabled; a line of text at the top or the
 * bottom says how that goes. Only the members the app calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

	private final TextView status;
	private final float pullDistance;
	private final int touchSlop;
	private boolean enableLoadMore = true;
	private boolean pureScrollMode;
	private boolean busy;
	private float downY;
	private OnRefreshListener onRefreshListener;
	private OnLoadMoreListener onLoadMoreListener;

	public SmartRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullDistance = 64 * getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		status = new TextView(context);
		status.setGravity(Gravity.CENTER);
		status.setPadding(0, touchSlop, 0, touchSlop);
		status.setBackgroundColor(0xFFF5F5F5);
		status.setVisibility(GONE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** The bounce is a drawing effect of the real layout, not drawn here. */
	public void setEnableOverScrollBounce(boolean enabled) {
	}

	/** In pure scroll mode neither refresh nor load-more is ever triggered. */
	public void setEnablePureScrollMode(boolean enabled) {
		pureScrollMode = enabled;
	}

	public void setEnableLoadMore(boolean enabled) {
		enableLoadMore = enabled;
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	/** Refreshes as a pull down would, unless a refresh or load-more is under way. */
	public void autoRefresh() {
		if (!busy && onRefreshListener != null) {
			show(Gravity.TOP, "正在刷新…");
			onRefreshListener.onRefresh(this);
		}
	}

	@Override
	public void finishRefresh(boolean success) {
		finish(success ? "刷新完成" : "刷新失败");
	}

	@Override
	public void finishLoadMore(boolean success) {
		finish(success ? "加载完成" : "加载失败");
	}

	private void show(int gravity, String text) {
		busy = true;
		((LayoutParams) status.getLayoutParams()).gravity = gravity;
		status.setText(text);
		status.setVisibility(VISIBLE);
		status.requestLayout();
	}

	private void finish(String text) {
		busy = false;
		status.setText(text);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!busy) {
					status.setVisibility(GONE);
				}
			}
		}, 1000);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		}
		return event.getActionMasked() == MotionEvent.ACTION_MOVE && pulls(event.getY() - downY, touchSlop);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float pulled = event.getY() - downY;
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP && pulls(pulled, pullDistance)) {
			if (pulled > 0) {
				autoRefresh();
			} else if (!busy && enableLoadMore && onLoadMoreListener != null) {
				show(Gravity.BOTTOM, "正在加载…");
				onLoadMoreListener.onLoadMore(this);
			}
		}
		return true;
	}

	/** Whether a drag this far (down is positive) pulls past the child's top or end. */
	private boolean pulls(float pulled, float distance) {
		View content = getChildAt(0);
		return !pureScrollMode && Math.abs(pulled) > distance && !content.canScrollVertically(pulled > 0 ? -1 : 1);
	}
}
