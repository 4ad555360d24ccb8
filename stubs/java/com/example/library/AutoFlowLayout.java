/*
 * Stand-in for AutoFlowLayout (com.example.library), which no registry here serves: built on
 * Google's FlexboxLayout, it flows the adapter's item views into rows and reports a tap on one.
 * Only the members the app calls.
 */
package com.example.library;

import android.content.Context;
import android.view.View;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

public class AutoFlowLayout<T> extends FlexboxLayout {

	private OnItemClickListener onItemClickListener;

	public AutoFlowLayout(Context context) {
		super(context);
		setFlexWrap(FlexWrap.WRAP);
	}

	/** No more than this many rows are shown. */
	public void setMaxLines(int maxLines) {
		setMaxLine(maxLines);
	}

	public void setAdapter(FlowAdapter<T> adapter) {
		removeAllViews();
		int margin = (int) (4 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View view = adapter.getView(i);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(position, view);
					}
				}
			});
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, margin, margin, margin);
			addView(view, params);
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position, View view);
	}
}
