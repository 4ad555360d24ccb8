/*
 * Robolectric tests for ShortVideoTestActivity, which turns a pasted share text into rows of
 * files, on a 411×891 dp screen. A fresh activity and its RecyclerView rv are set up before each
 * test. parse fills the text field, presses the fab, picks a choice in the dialog that opens by
 * its index and confirms it. Choice 0 is expected to give three rows whose kind labels, sorted,
 * read audio, image and video. Choice 1 is expected to give an AtlasParseAdapter grid of three
 * images. The other tests cover an unknown link, an empty field with the clipboard paste icon, and
 * the open, copy and download buttons in a row's dialog.
 */
package com.ralverel.box.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.box.BrowserActivity;
import com.ralverel.box.Host;
import com.ralverel.box.R;
import com.ralverel.box.adapter.AtlasParseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShortVideoTestActivityTest {

	/**
	 * The link sits between other words, so parsing has to work on the whole pasted text and not
	 * only on a bare URL.
	 */
	private static final String SHARE = "看看这个作品 https://v.kuaishou.com/3xk9share 复制此链接打开";

	private ShortVideoTestActivity screen;
	private RecyclerView list;

	@Before
	public void setUp() throws Exception {
		Host.start();
		screen = Robolectric.buildActivity(ShortVideoTestActivity.class).setup().get();
		list = screen.findViewById(R.id.rv);
	}

	/** Pastes the text, presses the button and confirms the kind of work at that place in the list. */
	private void parse(String text, int kind) {
		((EditText) screen.findViewById(R.id.textInputEditText)).setText(text);
		screen.findViewById(R.id.fab).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The choice's index is passed as both the position and the id, and no row view is given.
		dialog.getListView().performItemClick(null, kind, kind);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private String kinds() throws Exception {
		// Reading starts only once three rows are on screen, because a half-filled list would give
		// missing or stale labels.
		Host.await(() -> list.getChildCount() == 3);
		String[] kinds = new String[3];
		for (int i = 0; i < 3; i++) {
			kinds[i] = Host.text(list.getChildAt(i), R.id.kind);
		}
		// The rows are sorted because only which kinds appear is checked, not their order; rows of
		// video, audio and image give "audio image video".
		Arrays.sort(kinds);
		return String.join(" ", kinds);
	}

	/** Taps the row of that file and then a button of the dialog it opens. */
	private void tapRow(String file, int button) {
		Host.clickText(list, file);
		// Idling the main looper lets the dialog opened by the tap show before its button is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Idling again puts the button's effects, such as a started activity, a toast or a
		// snackbar, in place for the caller's checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aSharedLinkGivesItsImageAudioAndVideo() throws Exception {
		parse(SHARE, 0);
		assertEquals("audio image video", kinds());
	}

	@Test
	public void theAlbumGivesTheImageGrid() throws Exception {
		parse(SHARE, 1);
		Host.await(() -> list.getAdapter() instanceof AtlasParseAdapter);
		assertEquals(3, list.getAdapter().getItemCount());
		// The album is shown as a staggered grid with two columns.
		assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
		// The images arrive after their rows, so the wait lasts until all three have a drawable.
		Host.await(() -> list.getChildCount() == 3 && IntStream.range(0, 3).allMatch(i -> ((ImageView) list.getChildAt(i)).getDrawable() != null));
		list.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
		// The dialog's message is the picture's link, matched by a pattern because the server's
		// port changes from run to run.
		assertTrue(message, message.matches("https://127\\.0\\.0\\.1:\\d+/files/cover\\.png"));
	}

	@Test
	public void anUnknownWorkFailsToParse() throws Exception {
		parse("https://v.kuaishou.com/nosuchwork", 0);
		Host.await(() -> "解析失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anEmptyFieldShowsTheErrorAndTheEndIconPastes() {
		screen.findViewById(R.id.fab).performClick();
		assertEquals("输入不能为空", ((TextInputLayout) screen.findViewById(R.id.textInputLayout)).getError());
		// An empty field only sets the error, so the dialog for picking the kind never opens.
		assertNull(ShadowDialog.getLatestDialog());
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("clipboard", SHARE));
		// The end icon copies the clipboard's text into the field.
		screen.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
		assertEquals(SHARE, ((EditText) screen.findViewById(R.id.textInputEditText)).getText().toString());
	}

	@Test
	public void aRowIsOpenedCopiedAndDownloaded() throws Exception {
		parse(SHARE, 0);
		// kinds() is called only for its wait, because the rows must exist before one can be
		// tapped.
		kinds();
		String link = System.getProperty("api.base") + "/files/song.mp3";
		tapRow("song.mp3", DialogInterface.BUTTON_POSITIVE);
		Intent browser = shadowOf(screen).getNextStartedActivity();
		// The class and the url are compared as one string, so a failure shows both at once.
		assertEquals(BrowserActivity.class.getName() + " " + link, browser.getComponent().getClassName() + " " + browser.getStringExtra("url"));

		// The neutral button copies the link.
		tapRow("song.mp3", DialogInterface.BUTTON_NEUTRAL);
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

		// The negative button adds a download task and shows a snackbar whose action opens the
		// download list.
		tapRow("song.mp3", DialogInterface.BUTTON_NEGATIVE);
		assertTrue(Host.shows(screen, "已添加到下载列表"));
		screen.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
		// The intent started by the snackbar action is built into DownloadActivity, which should
		// then list exactly the one new task.
		DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		RecyclerView tasks = downloads.findViewById(R.id.rv);
		assertEquals(1, tasks.getAdapter().getItemCount());
		// The file name is Audio- followed by a four-digit group, five two-digit groups and a
		// three-digit group, then .mp3.
		assertTrue(Host.text(tasks.getChildAt(0), R.id.name).matches("Audio-\\d{4}(-\\d\\d){5}-\\d{3}\\.mp3"));
	}
}
