/*
 * Robolectric tests for the category list of AvatarOneActivity. Each test builds the activity
 * through its whole lifecycle with setup() and then checks its RecyclerView rv, after Host.start
 * has run. The first test expects four categories, with 动漫 in the second row, and a tap on that
 * row to start BrowserActivity with a url extra built from the api.base property. The other two
 * tests expect no adapter at all: once when Host.answer gives a cut-off JSON body, and once when
 * Utils already shows a loading dialog before the activity is created.
 */
package com.ralverel.box.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.box.BrowserActivity;
import com.ralverel.box.Host;
import com.ralverel.box.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class AvatarOneActivityTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	private static RecyclerView list(AvatarOneActivity screen) {
		return screen.findViewById(R.id.rv);
	}

	@Test
	public void theCategoriesAreListedAndATapOpensThePicture() throws Exception {
		AvatarOneActivity screen = Robolectric.buildActivity(AvatarOneActivity.class).setup().get();
		Host.await(() -> list(screen).getAdapter() != null);
		assertFalse(Utils.isLoading());
		assertEquals(4, list(screen).getAdapter().getItemCount());
		assertEquals("动漫", Host.text(list(screen).getChildAt(1), R.id.name));
		list(screen).getChildAt(1).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(System.getProperty("api.base") + "/files/cover.png", next.getStringExtra("url"));
	}

	@Test
	public void aMalformedAnswerLeavesTheListEmptyAndTheDialogClosed() throws Exception {
		HttpServer server = Host.answer("{\"res\":");
		try {
			AvatarOneActivity screen = Robolectric.buildActivity(AvatarOneActivity.class).setup().get();
			Host.await(() -> !Utils.isLoading());
			assertNull(list(screen).getAdapter());
		} finally {
			// The server is stopped in finally so that it is gone for the following tests even
			// when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void noRequestIsSentWhileALoadingDialogShows() throws Exception {
		Utils.showLoading(Robolectric.buildActivity(BrowserActivity.class).setup().get());
		AvatarOneActivity screen = Robolectric.buildActivity(AvatarOneActivity.class).setup().get();
		// The check comes only after Host.run(300), so an adapter set by a late answer would still
		// be caught.
		Host.run(300);
		assertNull(list(screen).getAdapter());
		// The dialog is dismissed so the loading state set up for this test does not outlast it.
		Utils.loadingDialog.dismiss();
	}
}
