/*
 * Downloads a URL's bytes on a single background thread, so requests run one at a time in
 * submission order. Results are posted through handler, which is tied to the Looper of the thread
 * that constructs this object, so that thread needs a Looper and the callbacks run on it.
 */
package com.brinedor.adbuttonlib;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TAdASyncImageRequest {

	private ExecutorService executorService = Executors.newFixedThreadPool(1);
	final  Handler handler = new Handler();
	
	public byte[]     download(final  String url,final  DownloadCallback callback){
		
		executorService.submit(new Runnable() { 
			public void run() { 
				try {
					byte[ ] image = downloadFromUrl(url);
	            	handler.post(new ImageDownloadSuccessRunnable(callback, url, image));
				} catch (Exception e) {
					RuntimeException error = new RuntimeException(e);
					   handler.post(new ImageDownloadFailureRunnable(callback, error));
				}
			}
		});
		
		// The bytes reach the caller only through callback; this return value is always null.
		return null;
	}
	   public  byte[]    downloadFromUrl(String urlString) {
		      try {
			         URL url = null;
				     url = new URL(urlString);
			         InputStream is = url.openStream();
			         try {
			         ByteArrayOutputStream bos = new ByteArrayOutputStream();
			         byte[] buf = new byte[4096];
			         // Reads in 4096-byte chunks until read returns -1; an empty body yields an
			         // empty array.
			         while (true) {
			            int len = is.read(buf);
			            if (len == -1) {
			               break;
			            }
			            bos.write(buf, 0, len);
			         }
			         byte[] content = bos.toByteArray();
			         bos.close();
			         return content;
			         } finally {
			            is.close();
			         }
		      } catch (Exception e) {
		         throw new RuntimeException(e);
		      }
		   }
	
}
