/*
 * Holds an items request's body, which may be null, with its callback; running it calls onSuccess
 * with that body.
 */
package com.brinedor.adbuttonlib;

public class ItemsJsonSuccessRunnable implements Runnable {
	final String content;
	final requestCallback callback;

	public ItemsJsonSuccessRunnable(String content, requestCallback callback) {
		this.content = content;
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.onSuccess(content);
	}
}
