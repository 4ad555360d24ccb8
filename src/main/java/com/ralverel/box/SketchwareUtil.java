/*
 * Returns the current display width in pixels, read from the context's display metrics.
 */
package com.ralverel.box;

import android.content.Context;

public class SketchwareUtil {
	
	public static int getDisplayWidthPixels(Context _context) {
		return _context.getResources().getDisplayMetrics().widthPixels;
	}
}
