/*
 * Stand-in for the ColorPicker library (com.flask.colorpicker), which no registry here serves: a
 * plain field of colour swatches in place of the wheel, with only the members the app calls.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {

	/** The kinds of wheel the real picker draws; the stand-in's field is the same for each. */
	public enum WHEEL_TYPE { FLOWER }

	/** Saturation and value of the rows of hues, from pale to deep, below a row of greys. */
	private static final float[][] TONES = {{0.3f, 1}, {0.6f, 1}, {1, 1}, {1, 0.7f}, {1, 0.45f}};

	private final View preview;
	private int selectedColor;
	private int density = 10;
	private boolean border;
	private OnColorSelectedListener listener;

	public ColorPickerView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setPadding(dp(16), dp(16), dp(16), 0);
		preview = new View(context);
		addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
		fill();
	}

	public int getSelectedColor() {
		return selectedColor;
	}

	public void setSelectedColor(int color) {
		selectedColor = color;
		preview.setBackgroundColor(color);
	}

	/** How many swatches each row has. */
	public void setDensity(int density) {
		this.density = density;
		fill();
	}

	public void setShowBorder(boolean border) {
		this.border = border;
		fill();
	}

	public void setOnColorSelectedListener(OnColorSelectedListener listener) {
		this.listener = listener;
	}

	private void fill() {
		removeViews(1, getChildCount() - 1);
		for (int row = -1; row < TONES.length; row++) {
			LinearLayout line = new LinearLayout(getContext());
			for (int i = 0; i < density; i++) {
				final int color = row < 0 ? Color.HSVToColor(new float[]{0, 0, i / (density - 1f)})
						: Color.HSVToColor(new float[]{360f * i / density, TONES[row][0], TONES[row][1]});
				View swatch = new View(getContext());
				swatch.setBackgroundColor(color);
				swatch.setContentDescription(String.format("#%06X", color & 0xFFFFFF));
				swatch.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setSelectedColor(color);
						if (listener != null) {
							listener.onColorSelected(color);
						}
					}
				});
				LayoutParams params = new LayoutParams(0, dp(32), 1);
				int gap = border ? dp(1) : 0;
				params.setMargins(gap, gap, gap, gap);
				line.addView(swatch, params);
			}
			addView(line);
		}
	}

	private int dp(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density);
	}
}
