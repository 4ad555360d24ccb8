/*
 * Stand-in for the ColorPicker library's dialog builder (see ColorPickerView): a dialog around the
 * field of swatches, starting at the initial colour.
 */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

	private final AlertDialog.Builder builder;
	private final ColorPickerView pickerView;

	private ColorPickerDialogBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
		pickerView = new ColorPickerView(context);
		builder.setView(pickerView);
	}

	public static ColorPickerDialogBuilder with(Context context) {
		return new ColorPickerDialogBuilder(context);
	}

	public ColorPickerDialogBuilder setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public ColorPickerDialogBuilder initialColor(int initialColor) {
		pickerView.setSelectedColor(initialColor);
		return this;
	}

	/** Every wheel type shows the same plain field here. */
	public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
		return this;
	}

	public ColorPickerDialogBuilder density(int density) {
		pickerView.setDensity(density);
		return this;
	}

	public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
		pickerView.setOnColorSelectedListener(onColorSelectedListener);
		return this;
	}

	/** The button hands the picked colour to the listener. */
	public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClickListener) {
		builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int color = pickerView.getSelectedColor();
				onClickListener.onClick(dialog, color, new Integer[]{color});
			}
		});
		return this;
	}

	public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
		builder.setNegativeButton(text, onClickListener);
		return this;
	}

	/** A thin gap around each swatch. */
	public ColorPickerDialogBuilder showBorder(boolean showBorder) {
		pickerView.setShowBorder(showBorder);
		return this;
	}

	public AlertDialog build() {
		return builder.create();
	}
}
