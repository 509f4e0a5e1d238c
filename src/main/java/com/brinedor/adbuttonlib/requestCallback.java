package com.brinedor.adbuttonlib;

/**
 * Result of TAdASyncItemsJsonRequest.download, on the thread that made the request. The content
 * is null when the server gave no body.
 */
public interface requestCallback {

	void onSuccess(String content);

	void onError(Error error);
}
