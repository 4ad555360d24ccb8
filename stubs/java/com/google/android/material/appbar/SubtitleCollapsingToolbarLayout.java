/*
 * Stand-in for a collapsing toolbar with a subtitle, which no registry here serves (Material
 * 1.1.0's CollapsingToolbarLayout has none): it shows the subtitle under the expanded title.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {

	private final TextView subtitle;

	public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		subtitle = new TextView(context);
		int margin = (int) (16 * getResources().getDisplayMetrics().density);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
		params.setMargins(margin * 2, 0, margin, margin);
		params.setCollapseMode(LayoutParams.COLLAPSE_MODE_PARALLAX);
		addView(subtitle, params);
	}

	public void setSubtitle(CharSequence text) {
		subtitle.setText(text);
	}
}
