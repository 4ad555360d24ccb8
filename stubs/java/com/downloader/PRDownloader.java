/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves: it downloads a URL
 * into a folder off the main thread, reporting start, progress and the end on the main thread,
 * unless it is cancelled. Only the members the app calls.
 */
package com.downloader;

public final class PRDownloader {

	private PRDownloader() {
	}

	public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
		return new DownloadRequestBuilder(url, dirPath, fileName);
	}

	/** Stops that download if it still runs; its listener then hears of no end. */
	public static void cancel(int downloadId) {
		DownloadRequest.cancel(downloadId);
	}
}
