package com.ralverel.box;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** What the tests need of the host: the server stand-in, and the main looper run as a device runs it. */
public final class Host {

	private static String base;

	/** Starts the server stand-in once for the whole run and points the app at it. */
	public static synchronized void start() throws IOException {
		if (base == null) {
			base = new ApiServer(0, Paths.get("stubs/server/data")).start();
		}
		System.setProperty("api.base", base);
	}

	/** Runs the main looper, with answers from other threads arriving meanwhile, until the condition holds. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Runs the main looper for the given time. */
	public static void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		await(() -> System.currentTimeMillis() > end);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
