/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves: a container around one scrolling child, with only the members the app calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

	private boolean enableLoadMore = true;
	private boolean pureScrollMode;
	private boolean overScrollBounce;

	public SmartRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The bounce is a drawing effect of the real layout; here the flag is only kept. */
	public void setEnableOverScrollBounce(boolean enabled) {
		overScrollBounce = enabled;
	}

	/** In pure scroll mode neither refresh nor load-more is ever triggered. */
	public void setEnablePureScrollMode(boolean enabled) {
		pureScrollMode = enabled;
	}

	public void setEnableLoadMore(boolean enabled) {
		enableLoadMore = enabled;
	}
}
