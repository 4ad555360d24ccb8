/* Stand-in for AutoFlowLayout's adapter (see AutoFlowLayout): the items and a view for each. */
package com.example.library;

import android.view.View;

import java.util.List;

public abstract class FlowAdapter<T> {

	private final List<T> list;

	public FlowAdapter(List<T> list) {
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public abstract View getView(int position);
}
