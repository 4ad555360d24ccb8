/*
 * Adds no behaviour to AppCompatSeekBar; its one constructor is the two-argument form that layout
 * inflation calls.
 */
package com.ralverel.box;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar of whole steps from 0 to its android:max; the screens read and set it with
 * getProgress and setProgress.
 */
public class DiscreteSeekBar extends AppCompatSeekBar {
	
	public DiscreteSeekBar(Context _context, AttributeSet _attrs) {
		super(_context, _attrs);
	}
}
