/*
 * Robolectric tests of the scrolling-banner form: send() types text, taps the floating button and
 * returns the Intent it started, or null if none. The Led1Activity built from that Intent is
 * checked for text, colours, size and movement, with frame callbacks paused so the animation
 * advances with the looper clock.
 */
package com.ralverel.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LedActivityTest {

	private LedActivity led;

	@Before
	public void setUp() {
		led = Robolectric.buildActivity(LedActivity.class).setup().get();
	}

	private Intent send(String text) {
		((EditText) led.findViewById(R.id.edittext1)).setText(text);
		Host.fab(led).performClick();
		return shadowOf(led).getNextStartedActivity();
	}

	@Test
	public void theTextRunsAcrossTheBannerInTheDefaults() {
		Intent next = send("你好");
		assertEquals(Led1Activity.class.getName(), next.getComponent().getClassName());
		// Untouched form values arrive as defaults: black on white, with "sd" 12 and "dx" 120.
		assertEquals("你好 #000000 #FFFFFF 12 120", Host.extras(next, "nr", "wzys", "bjys", "sd", "dx"));

		ShadowChoreographer.setPaused(true);
		Led1Activity banner = Robolectric.buildActivity(Led1Activity.class, next).setup().get();
		TextView text = banner.findViewById(R.id.textview1);
		assertEquals("你好", text.getText().toString());
		assertEquals(Color.BLACK, text.getCurrentTextColor());
		assertEquals(Color.WHITE, ((ColorDrawable) banner.findViewById(R.id.linear1).getBackground()).getColor());
		assertEquals(120 * banner.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.5f);
		// The text starts one screen width to the right, outside the visible area.
		assertEquals(banner.getResources().getDisplayMetrics().widthPixels, text.getTranslationX(), 0);
		// After 500 ms of looper time it must have moved left.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(text.getTranslationX() < banner.getResources().getDisplayMetrics().widthPixels);
	}

	@Test
	public void anEmptyTextShowsTheErrorAndOpensNothing() {
		// Null means no activity was started.
		assertNull(send(""));
		assertEquals("输入不能为空", ((TextInputLayout) led.findViewById(R.id.textinputlayout1)).getError());
	}

	@Test
	public void aPickedColourPaintsItsCardAndReachesTheBannerWhileCancelLeavesIt() {
		MaterialCardView text = led.findViewById(R.id.cardview3);
		MaterialCardView background = led.findViewById(R.id.cardview4);
		Host.pickColour(text, "#FF0000", true);
		// The cancelled pick leaves the background card white and its extra at the default
		// "#FFFFFF".
		Host.pickColour(background, "#0000FF", false);
		assertEquals(Color.RED, text.getCardBackgroundColor().getDefaultColor());
		assertEquals(Color.WHITE, background.getCardBackgroundColor().getDefaultColor());
		// A confirmed colour is passed on as lowercase ARGB, the default as written.
		assertEquals("#ffff0000 #FFFFFF", Host.extras(send("你好"), "wzys", "bjys"));
	}
}
