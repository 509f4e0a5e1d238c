/*
 * Holds an items request's Error with its callback, so that running it later calls onError.
 */
package com.brinedor.adbuttonlib;

public class ItemsJsonErrorRunnable implements Runnable {
	final requestCallback callback;
	final Error error;

	public ItemsJsonErrorRunnable(requestCallback callback, Error error) {
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run() {
		callback.onError(error);
	}
}
