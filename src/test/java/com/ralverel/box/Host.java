/*
 * Test helpers shared by the screen tests. start() runs one ApiServer for the whole run and sets
 * the api.base property, which answer() repoints to a throwaway local server until start() runs
 * again. await() and run() mix looper idling with real sleeps so replies from background threads
 * get delivered. The view helpers find widgets by text, content description or position.
 */
package com.ralverel.box;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import host.Start;
import server.ApiServer;

/** What the tests need of the host: the server stand-in, and the main looper run as a device runs it. */
public final class Host {

	/**
	 * Address of the ApiServer; null until the first start(), then reused.
	 */
	private static String base;

	/** Starts the server stand-in once for the whole run and points the app at it, on the device the host is. */
	public static synchronized void start() throws Exception {
		if (base == null) {
			base = new ApiServer(0, Paths.get("stubs/server/data")).start();
		}
		// Set on every call, so a test after one that used answer() gets the shared server back.
		System.setProperty("api.base", base);
		Start.device();
	}

	/** Runs the main looper, with answers from other threads arriving meanwhile, until the condition holds. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 400 rounds, each 10 ms of looper time and 10 ms of real sleep, so roughly 4 s of
		// waiting before the assertion.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Runs the main looper for the given time. */
	public static void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// A run much longer than about 4 s can hit await's round limit and fail its assertion.
		await(() -> System.currentTimeMillis() > end);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The extras of an Intent, joined by spaces. */
	public static String extras(Intent intent, String... keys) {
		StringBuilder out = new StringBuilder();
		for (String key : keys) {
			out.append(out.length() > 0 ? " " : "").append(intent.getStringExtra(key));
		}
		return out.toString();
	}

	/** The floating button a screen adds to its coordinator layout. */
	public static View fab(android.app.Activity activity) {
		ViewGroup coordinator = activity.findViewById(R.id._coordinatorLayout);
		// The button is expected to be the last child the screen added to the coordinator layout.
		View fab = coordinator.getChildAt(coordinator.getChildCount() - 1);
		assertTrue(fab instanceof ExtendedFloatingActionButton);
		return fab;
	}

	/** Opens a colour picker with its card, taps the swatch of that colour and confirms or cancels. */
	public static void pickColour(View card, String colour, boolean confirm) {
		card.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ArrayList<View> swatches = new ArrayList<>();
		// Swatches carry the colour text as content description, such as "#FFFF00"; the first
		// match is tapped.
		dialog.getWindow().getDecorView().findViewsWithText(swatches, colour, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		swatches.get(0).performClick();
		((AlertDialog) dialog).getButton(confirm ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idles the looper so the dialog's result reaches the card before the caller checks it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps what shows this text (or the nearest clickable view around it) under the root. */
	public static void clickText(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		View view = found.get(0);
		// Climbs parents until one takes clicks, so a tap on a row's label goes to the row.
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Whether the activity's window shows this text, as an alert banner does. */
	public static boolean shows(android.app.Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches case-insensitively on any part of the text, so a longer
		// message holding this text also counts.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	/** Points the app at a server that gives this answer to every request; stop it when done. */
	public static HttpServer answer(String body) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path gets the same 200 reply, sized by its UTF-8 byte length.
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		// Overrides the address start() set.
		System.setProperty("api.base", "http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}
}
