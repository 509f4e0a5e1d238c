package com.brinedor.adbuttonlib;

/**
 * Result of TAdASyncImageRequest.download, on the thread that made the request.
 */
public interface DownloadCallback {

	void onSuccess(String url, byte[] data);

	void onFailure(RuntimeException error);
}
