/*
 * Robolectric tests that drive the big-text form through to Dzb1Activity and check how its extras
 * become text, colours, size and an animation. The first test types text, picks the fifth style
 * and a yellow background, taps the floating button and replays the captured Intent; the second
 * builds the display straight from hand-made extras.
 */
package com.ralverel.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DzbActivityTest {

	/**
	 * Stops after create(); the animation assertions below rely on it being set by then.
	 */
	private static Dzb1Activity display(String style) {
		Intent intent = new Intent().putExtra("nr", "大字").putExtra("style", style).putExtra("wzys", "#000000")
				.putExtra("bjys", "#FFFFFF").putExtra("dx", "120").putExtra("sd", "800");
		return Robolectric.buildActivity(Dzb1Activity.class, intent.setClass(RuntimeEnvironment.getApplication(), Dzb1Activity.class)).create().get();
	}

	@Test
	public void theChosenStyleTypesTheTextInTheChosenColours() {
		DzbActivity dzb = Robolectric.buildActivity(DzbActivity.class).setup().get();
		((EditText) dzb.findViewById(R.id.edittext1)).setText("大字");
		AutoCompleteTextView style = dzb.findViewById(R.id.autocomplete1);
		// Index 4 of the style list is expected to be TYPER, as the extras check shows; false
		// keeps the dropdown from filtering.
		style.setText((String) style.getAdapter().getItem(4), false);
		Host.pickColour(dzb.findViewById(R.id.cardview4), "#FFFF00", true);
		Host.fab(dzb).performClick();
		Intent next = shadowOf(dzb).getNextStartedActivity();
		// The untouched text colour stays "#000000" while the picked background arrives as
		// lowercase ARGB "#ffffff00".
		assertEquals("大字 TYPER #000000 #ffffff00 120 800", Host.extras(next, "nr", "style", "wzys", "bjys", "dx", "sd"));

		ActivityController<Dzb1Activity> controller = Robolectric.buildActivity(Dzb1Activity.class, next).create();
		Dzb1Activity display = controller.get();
		TextView text = display.findViewById(R.id.textview1);
		// The text is still empty right after create and appears once the screen is resumed and
		// visible.
		assertEquals("", text.getText().toString());
		controller.start().resume().visible();
		assertEquals(Color.BLACK, text.getCurrentTextColor());
		assertEquals(Color.YELLOW, ((ColorDrawable) display.findViewById(R.id.linear1).getBackground()).getColor());
		// dx 120 is read as sp: the expected size is 120 times scaledDensity, within half a pixel.
		assertEquals(120 * display.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.5f);
		assertEquals("大字", text.getText().toString());
	}

	@Test
	public void eachStylePicksItsAnimationAndAnyOtherLeavesTheTextStill() {
		String[][] styles = {{"EVAPORATE", "AnimationSet"}, {"FALL", "TranslateAnimation"}, {"LINE", "ScaleAnimation"}, {"SCALE", "ScaleAnimation"}};
		for (String[] style : styles) {
			assertEquals(style[1], display(style[0]).findViewById(R.id.textview1).getAnimation().getClass().getSimpleName());
		}
		TextView still = display("").findViewById(R.id.textview1);
		assertNull(still.getAnimation());
		assertEquals("大字", still.getText().toString());
	}
}
