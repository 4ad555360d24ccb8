/* Stand-in for PRDownloader's listener (see PRDownloader). */
package com.downloader;

public interface OnStartOrResumeListener {
	void onStartOrResume();
}
