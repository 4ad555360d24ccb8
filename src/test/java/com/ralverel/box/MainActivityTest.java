/*
 * Robolectric tests of the launcher: its two tab pages, the figures loaded from the server into
 * the first page, and the help screen opened from the second. TOTALS and CHANGES list the first
 * page's total and change text views in matching order, read together by texts(). The second test
 * replaces the server with one whose reply lacks the markers, and expects every figure to keep its
 * initial "-".
 */
package com.ralverel.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final int[] TOTALS = {R.id.textview3, R.id.textview5, R.id.textview9, R.id.textview13, R.id.textview17, R.id.textview21, R.id.textview25, R.id.textview29};
	private static final int[] CHANGES = {R.id.textview2, R.id.textview8, R.id.textview12, R.id.textview16, R.id.textview20, R.id.textview24, R.id.textview28, R.id.textview32};

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	/**
	 * Reads the text of each id under one page, keeping the array order.
	 */
	private static String[] texts(View page, int[] ids) {
		String[] texts = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			texts[i] = Host.text(page, ids[i]);
		}
		return texts;
	}

	@Test
	public void launcherShowsBothPagesAndTheFiguresFromTheServer() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
		assertTrue(pages.get(0) instanceof Page3FragmentActivity);
		assertTrue(pages.get(1) instanceof Page4FragmentActivity);
		TabLayout tabs = activity.findViewById(R.id.tablayout1);
		assertEquals("疫情", tabs.getTabAt(0).getText());
		assertEquals("我的", tabs.getTabAt(1).getText());

		View page3 = pages.get(0).getView();
		// Waits until the last total leaves "-", taken as the sign that the reply was shown.
		Host.await(() -> !Host.text(page3, R.id.textview29).equals("-"));
		assertEquals("[503302, 137416, 4, 5226, 360660, 3125, 12864, 141]", java.util.Arrays.toString(texts(page3, TOTALS)));
		// Changes carry an explicit sign, "+" for a rise and "-" for a drop.
		assertEquals("[+1240, +352, -3, +7, +881, -56, +12, -9]", java.util.Arrays.toString(texts(page3, CHANGES)));
	}

	@Test
	public void anAnswerWithoutTheMarkersLeavesTheFigures() throws Exception {
		// The data field is JSON inside a string, hence the doubled escapes.
		HttpServer other = Host.answer("{\"ret\":0,\"data\":\"{\\\"chinaTotal\\\":{\\\"confirm\\\":1},\\\"isShowAdd\\\":true}\"}");
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			View page3 = activity.getSupportFragmentManager().getFragments().get(0).getView();
			// Gives the reply 500 ms to arrive before checking that nothing changed.
			Host.run(500);
			assertEquals("[-, -, -, -, -, -, -, -]", java.util.Arrays.toString(texts(page3, TOTALS)));
			assertEquals("[-, -, -, -, -, -, -, -]", java.util.Arrays.toString(texts(page3, CHANGES)));
		} finally {
			other.stop(0);
		}
	}

	@Test
	public void theMinePageCardOpensTheHelpScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.cardview3).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(BangActivity.class.getName(), next.getComponent().getClassName());

		BangActivity help = Robolectric.buildActivity(BangActivity.class, next).setup().get();
		// Checks just that the help text is not empty.
		assertTrue(Host.text(help.getWindow().getDecorView(), R.id.textview1).length() > 0);
		androidx.appcompat.widget.Toolbar toolbar = help.findViewById(R.id._toolbar);
		// The navigation button is the toolbar's ImageButton child; tapping it is expected to
		// finish the screen.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		assertTrue(help.isFinishing());
	}
}
