/*
 * Stand-in for PRDownloader's request (see PRDownloader). It offers no pause or cancel, so those
 * listeners are never called.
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

public class DownloadRequest {

	private final String url;
	private final String dirPath;
	private final String fileName;
	private final Handler main = new Handler(Looper.getMainLooper());
	private OnStartOrResumeListener onStartOrResumeListener;
	private OnProgressListener onProgressListener;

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
		return this;
	}

	public DownloadRequest setOnProgressListener(OnProgressListener listener) {
		onProgressListener = listener;
		return this;
	}

	/** Starts the download into dirPath/fileName, creating the folder if need be. */
	public void start(final OnDownloadListener listener) {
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
					File dir = new File(dirPath);
					dir.mkdirs();
					try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, fileName))) {
						byte[] buffer = new byte[8192];
						long current = 0;
						for (int read; (read = in.read(buffer)) != -1; ) {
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
							listener.onDownloadComplete();
						}
					});
				} catch (final IOException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.onError(new Error(e));
						}
					});
				}
			}
		}).start();
	}
}
