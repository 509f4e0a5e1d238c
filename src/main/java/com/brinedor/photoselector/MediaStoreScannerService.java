package com.brinedor.photoselector;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound by photo pickers: it scans the media store's photos into MediaStorePhotosDB's folders.
 */
public class MediaStoreScannerService extends Service {

	/** What a bound picker gets: the service. */
	public class ScannerBinder extends Binder {
		public MediaStoreScannerService getService() {
			return MediaStoreScannerService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		MediaStorePhotosDB.getInstance().scan(this);
		return new ScannerBinder();
	}
}
