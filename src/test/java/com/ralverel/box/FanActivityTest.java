/*
 * Robolectric tests of the translation screen against Host's server, each on a fresh FanActivity.
 * translate() fills the input and taps the send card; answers arrive on another thread, so results
 * are awaited through Host.await. One test swaps in a server whose reply cannot be cut apart.
 */
package com.ralverel.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class FanActivityTest {

	private FanActivity fan;

	@Before
	public void setUp() throws Exception {
		Host.start();
		fan = Robolectric.buildActivity(FanActivity.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) fan.findViewById(id)).getText().toString();
	}

	private void translate(String text) {
		EditText input = fan.findViewById(R.id.edittext1);
		// Focus is set on the view and in the shadow, so getCurrentFocus() returns the input as on
		// a device.
		input.requestFocus();
		shadowOf(fan).setCurrentFocus(input);
		input.setText(text);
		fan.findViewById(R.id.cardview5).performClick();
	}

	private void pick(int card, String language) {
		fan.findViewById(card).performClick();
		Host.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), language);
	}

	@Test
	public void theTextComesBackTranslatedBetweenThePickedLanguages() throws Exception {
		pick(R.id.cardview1, "简体中文");
		pick(R.id.cardview2, "日语");
		assertEquals("简体中文 日语", text(R.id.textview1) + " " + text(R.id.textview2));
		translate("你好 & 再见");
		Host.await(() -> !text(R.id.autocomplete1).isEmpty());
		// The expected answer carries both language codes and the text with its "&" intact.
		assertEquals("[zh-cn→ja] 你好 & 再见", text(R.id.autocomplete1));
	}

	@Test
	public void anEmptyTextAlertsAndSendsNothing() throws Exception {
		translate("");
		assertTrue(Host.shows(fan, "输入不能为空，请输入内容"));
		// Runs the looper for 300 ms so any request would have time to return before checking that
		// nothing was filled in.
		Host.run(300);
		assertEquals("", text(R.id.autocomplete1));
	}

	@Test
	public void anAnswerThatCannotBeCutShowsTheFailure() throws Exception {
		// An opening with no closing part, so cutting the result out of the answer fails.
		HttpServer server = Host.answer("[[[\"no end");
		try {
			translate("你好");
			Host.await(() -> Host.shows(fan, "哦豁，翻译失败"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void theResultIsCopiedAndReadAloud() throws Exception {
		translate("你好");
		Host.await(() -> !text(R.id.autocomplete1).isEmpty());
		// Copy and speak both use the shown result; the TextToSpeech shadow records what was
		// spoken.
		fan.findViewById(R.id.imageview4).performClick();
		ClipboardManager clipboard = (ClipboardManager) fan.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("[auto→en] 你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertTrue(Host.shows(fan, "已成功复制到剪切板"));
		fan.findViewById(R.id.imageview3).performClick();
		assertEquals("[auto→en] 你好", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
	}
}
