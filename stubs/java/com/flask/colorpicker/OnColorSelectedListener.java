/* Stand-in for the ColorPicker library's listener (see ColorPickerView). */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
	void onColorSelected(int selectedColor);
}
