/*
 * Holds a finished download's URL and bytes with its callback; running it passes both, unchanged,
 * to onSuccess.
 */
package com.brinedor.adbuttonlib;

public class ImageDownloadSuccessRunnable implements Runnable {
	final DownloadCallback callback;
	final String url;
	final byte[] data;

	public ImageDownloadSuccessRunnable(DownloadCallback callback, String url, byte[] data) {
		this.callback = callback;
		this.url = url;
		this.data = data;
	}

	@Override
	public void run() {
		callback.onSuccess(url, data);
	}
}
