/*
 * Adds no behaviour to FrameLayout; its single constructor is the two-argument form used when a
 * layout file inflates it.
 */
package com.ralverel.box;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container the screens use for their header; its shadow comes from the elevation the layout
 * gives it.
 */
public class ShadowLayout extends FrameLayout {
	
	public ShadowLayout(Context _context, AttributeSet _attrs) {
		super(_context, _attrs);
	}
}
