/* Stand-in for PRDownloader's progress (see PRDownloader): bytes so far and in all. */
package com.downloader;

public class Progress {

	public final long currentBytes;
	public final long totalBytes;

	Progress(long currentBytes, long totalBytes) {
		this.currentBytes = currentBytes;
		this.totalBytes = totalBytes;
	}
}
