/*
 * Robolectric tests of the music player screen, started with song name, singer, hash and album id
 * in the extras, against Host's server. Every test makes MediaPlayer report a 3000 ms source ready
 * after 100 ms and pauses frame callbacks, so playing() waits for the seek bar's maximum to reach
 * 3000 as the sign that playback began. Tests then drive the pause and download cards, the
 * permission request, failing answers and teardown, advancing time by idling the main looper.
 */
package com.ralverel.box;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

	private static final String HASH = "5F1C3A2B7E9D4C6A8B0E2D4F6A8C0E1B";

	@Before
	public void setUp() throws Exception {
		Host.start();
		// as a device would, the host plays any source: 3 s long, ready 100 ms after it is asked
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 100));
		// Paused frames make frame-driven animations advance with idleFor rather than on their
		// own.
		ShadowChoreographer.setPaused(true);
	}

	private static ActivityController<PlayerActivity> player(String hash) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("歌名", "萌盒之歌")
				.putExtra("歌手", "示例歌手").putExtra("hash", hash).putExtra("album_id", "900001");
		return Robolectric.buildActivity(PlayerActivity.class, intent);
	}

	/** The player once its song is ready and playing. */
	private static PlayerActivity playing(PlayerActivity player) throws Exception {
		// The seek bar's maximum matches the 3000 ms duration set in setUp once the song is
		// prepared.
		Host.await(() -> ((SeekBar) player.findViewById(R.id.seekbar1)).getMax() == 3000);
		return player;
	}

	private static PlayerActivity playing() throws Exception {
		return playing(player(HASH).setup().get());
	}

	private static int icon(PlayerActivity player) {
		// getCreatedFromResId gives the resource the drawable came from, which is what the pause
		// and play checks compare.
		return shadowOf(((ImageView) player.findViewById(R.id.imageview2)).getDrawable()).getCreatedFromResId();
	}

	private static String lyric(PlayerActivity player) {
		return Host.text(player.getWindow().getDecorView(), R.id.lrc_view);
	}

	@Test
	public void theSongPlaysWithItsCoverAndLyricsInStep() throws Exception {
		PlayerActivity player = playing();
		assertEquals("萌盒之歌 示例歌手", Host.text(player.getWindow().getDecorView(), R.id.textview1) + " " + Host.text(player.getWindow().getDecorView(), R.id.textview2));
		assertEquals(R.drawable.twotone_pause_white_48, icon(player));
		// Before the first timed line the lyric view shows "title - singer".
		assertEquals("萌盒之歌 - 示例歌手", lyric(player));
		// 1350 ms of looper time brings playback to where the second lyric line shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1350));
		assertEquals("第二句歌词", lyric(player));
		// The cover arrives from another thread, so it is awaited last.
		Host.await(() -> ((ImageView) player.findViewById(R.id.imageview1)).getDrawable() != null);
	}

	@Test
	public void playPauseTogglesThePlayerAndTheIcon() throws Exception {
		PlayerActivity player = playing();
		SeekBar seek = player.findViewById(R.id.seekbar1);
		// The first tap pauses: the icon turns to play and progress holds for 700 ms; a second tap
		// resumes it.
		player.findViewById(R.id.cardview5).performClick();
		assertEquals(R.drawable.twotone_play_arrow_white_48, icon(player));
		int paused = seek.getProgress();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals(paused, seek.getProgress());
		player.findViewById(R.id.cardview5).performClick();
		assertEquals(R.drawable.twotone_pause_white_48, icon(player));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertTrue(seek.getProgress() > paused);
	}

	/** Waits for the failure alert, with the loading dialog closed. */
	private static void fails(PlayerActivity player) throws Exception {
		// Done means the failure text shows and the newest dialog, the loading one, is closed.
		Host.await(() -> Host.shows(player, "播放失败") && !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void anUnknownHashOrAFailedRequestShowsTheFailure() throws Exception {
		fails(player("0000").setup().get());
		// Starting and at once stopping a server leaves api.base on a port nothing listens on any
		// more, so the next request fails to connect.
		Host.answer("").stop(0);
		fails(player(HASH).setup().get());
	}

	@Test
	public void aSongWithoutLyricsPlaysAndAFailedDownloadIsReported() throws Exception {
		// Read before answer() replaces api.base, so the URLs below still point at the shared
		// server.
		String base = System.getProperty("api.base");
		// This reply names play_url and img but carries no lyrics.
		HttpServer server = Host.answer("{\"data\":{\"play_url\":\"" + base + "/files/none.mp3\",\"img\":\"" + base + "/files/cover.png\"}}");
		// Playback still starts, since the media info provider accepts any source.
		PlayerActivity player = playing();
		assertEquals("", lyric(player));
		player.findViewById(R.id.cardview6).performClick();
		Host.await(() -> Host.shows(player, "下载失败") && !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(Host.shows(player, "下载成功"));
		server.stop(0);
	}

	@Test
	public void theDownloadButtonWritesTheFileAndReportsItUnlessTheDialogIsCancelled() throws Exception {
		PlayerActivity player = playing();
		// Where a finished download is expected, named after the title and singer.
		File file = new File(Environment.getExternalStorageDirectory(), "萌盒/音乐搜索器/萌盒之歌-示例歌手.mp3");
		player.findViewById(R.id.cardview6).performClick();
		// Cancelling the progress dialog must stop the download: after 1 s neither the success
		// text nor the file appears.
		ShadowDialog.getLatestDialog().cancel();
		Host.run(1000);
		assertFalse(Host.shows(player, "下载成功") || file.exists());
		player.findViewById(R.id.cardview6).performClick();
		Host.await(() -> Host.shows(player, "下载成功"));
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/song.mp3")), Files.readAllBytes(file.toPath()));
	}

	@Test
	public void withoutThePermissionTheScreenAsksAndStartsOnceAnswered() throws Exception {
		// With the permission denied, setup asks for it with request code 1000 instead of starting
		// playback.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
		PlayerActivity player = player(HASH).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(player).getLastRequestedPermission();
		assertEquals(1000, request.requestCode);
		assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
		// The grant is delivered by calling the callback directly, after which playback must
		// start.
		player.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		playing(player);
	}

	@Test
	public void leavingReleasesThePlayerAndStopsTheCover() throws Exception {
		ActivityController<PlayerActivity> controller = player(HASH).setup();
		playing(controller.get());
		// Private fields read by name; renaming mediaPlayer or objectAnimator in the activity
		// breaks this test.
		MediaPlayer mediaPlayer = ReflectionHelpers.getField(controller.get(), "mediaPlayer");
		ObjectAnimator cover = ReflectionHelpers.getField(controller.get(), "objectAnimator");
		assertTrue(cover.isRunning());
		controller.pause().stop().destroy();
		// END is the state MediaPlayer reaches after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
		assertFalse(cover.isRunning());
		// left before the permission is answered
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
		// The whole teardown must complete without throwing.
		player(HASH).setup().pause().stop().destroy();
	}
}
