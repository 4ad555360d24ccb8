/* Stand-in for PRDownloader's error (see PRDownloader): what went wrong. */
package com.downloader;

/**
 * Holds only the exception; PRDownloader's Error also tells server errors from connection errors.
 */
public class Error {

	private final Exception exception;

	Error(Exception exception) {
		this.exception = exception;
	}

	@Override
	public String toString() {
		return String.valueOf(exception);
	}
}
