/*
 * Stand-in for PRDownloader's request (see PRDownloader). It offers no pause, so that listener is
 * never called. A cancelled download stops, and its file is deleted.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class DownloadRequest {

	/** The downloads still running, by id; only the main thread touches it. */
	private static final Map<Integer, DownloadRequest> RUNNING = new HashMap<>();
	private static int lastId;

	private final String url;
	private final String dirPath;
	private final String fileName;
	private final Handler main = new Handler(Looper.getMainLooper());
	private OnStartOrResumeListener onStartOrResumeListener;
	private OnProgressListener onProgressListener;
	private OnCancelListener onCancelListener;
	private volatile boolean cancelled;

	DownloadRequest(String url, String dirPath, String fileName) {
		this.url = url;
		this.dirPath = dirPath;
		this.fileName = fileName;
	}

	public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
		onStartOrResumeListener = listener;
		return this;
	}

	public DownloadRequest setOnPauseListener(OnPauseListener listener) {
		return this;
	}

	public DownloadRequest setOnCancelListener(OnCancelListener listener) {
		onCancelListener = listener;
		return this;
	}

	public DownloadRequest setOnProgressListener(OnProgressListener listener) {
		onProgressListener = listener;
		return this;
	}

	static void cancel(int downloadId) {
		DownloadRequest request = RUNNING.remove(downloadId);
		if (request != null) {
			request.cancelled = true;
			if (request.onCancelListener != null) {
				request.onCancelListener.onCancel();
			}
		}
	}

	/** Starts the download into dirPath/fileName, creating the folder if need be, and gives its id. */
	public int start(final OnDownloadListener listener) {
		// Ids count up from one, so starting the same URL, folder and file twice gives two ids,
		// unlike PRDownloader, which derives the id from those three.
		final int id = ++lastId;
		RUNNING.put(id, this);
		final File file = new File(dirPath, fileName);
		new Thread(new Runnable() {
			@Override
			public void run() {
				main.post(new Runnable() {
					@Override
					public void run() {
						if (onStartOrResumeListener != null) {
							onStartOrResumeListener.onStartOrResume();
						}
					}
				});
				try {
					URLConnection connection = new URL(url).openConnection();
					long total = connection.getContentLengthLong();
					file.getParentFile().mkdirs();
					// Bytes go straight into the final file, whereas PRDownloader writes a
					// temporary file and renames it when the download ends.
					try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
						byte[] buffer = new byte[8192];
						long current = 0;
						for (int read; !cancelled && (read = in.read(buffer)) != -1; ) {
							out.write(buffer, 0, read);
							current += read;
							final Progress progress = new Progress(current, total);
							main.post(new Runnable() {
								@Override
								public void run() {
									if (onProgressListener != null) {
										onProgressListener.onProgress(progress);
									}
								}
							});
						}
					}
					main.post(new Runnable() {
						@Override
						public void run() {
							if (RUNNING.remove(id) != null) {
								listener.onDownloadComplete();
							} else {
								file.delete();
							}
						}
					});
				} catch (final IOException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							if (RUNNING.remove(id) != null) {
								listener.onError(new Error(e));
							}
						}
					});
				}
			}
		}).start();
		return id;
	}
}
