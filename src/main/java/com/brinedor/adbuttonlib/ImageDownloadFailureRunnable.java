/*
 * Holds a failed download's error with its callback; running it hands that error to onFailure and
 * does nothing else.
 */
package com.brinedor.adbuttonlib;

public class ImageDownloadFailureRunnable implements Runnable {
	final DownloadCallback callback;
	final RuntimeException error;

	public ImageDownloadFailureRunnable(DownloadCallback callback, RuntimeException error) {
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run() {
		callback.onFailure(error);
	}
}
