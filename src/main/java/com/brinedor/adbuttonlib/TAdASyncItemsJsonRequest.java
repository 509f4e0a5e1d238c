/*
 * Fetches a URL as text on a pool of five threads and posts the outcome through handler to the
 * thread that built this object, which needs a Looper. downloadFromUrl issues a GET with a socket
 * timeout and reads the body line by line. The worker then posts the text to
 * ItemsJsonSuccessRunnable, or an Error to ItemsJsonErrorRunnable if downloadFromUrl throws.
 */
package com.brinedor.adbuttonlib;

import android.os.Handler;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class TAdASyncItemsJsonRequest {

	public static final  String   KFixedAdUrl = "http://ads.example/api/index.php?m=Advertise&a=GetAndroidAD";
	
	/**
	 * In milliseconds: 50*1000 is a 50-second read timeout passed to setSoTimeout.
	 */
	protected int timeout = 50*1000;
	
    private ExecutorService executorService = Executors.newFixedThreadPool(5);  
    final  Handler handler = new Handler();
    
    public void     download(final  String url,final  requestCallback callback){
	  		       executorService.submit(new Runnable() { 
	  					public void run() { 
	  						try { 
	  				            String content = downloadFromUrl(url);
	  				            // content can be null here, because downloadFromUrl returns null
	  				            // for a non-200 status, a missing entity or a caught IOException,
	  				            // and such results still go to the success runnable.
	  				            handler.post(new ItemsJsonSuccessRunnable(content, callback));
  							 } catch (Exception e) { 
               	            	/* * Something went wrong, post exception to the callback. */ 
	               	                  Error error = new Error("error");
	               	                  handler.post(new ItemsJsonErrorRunnable(callback, error));
               	         } 

	  					}

	  		        });
 
    }
    final String    downloadFromUrl(String  url){
    	String mResult = null;
        
        // Http Get  
        HttpGet httpGet = null;

        HttpClient client = new DefaultHttpClient();
       HttpConnectionParams.setSoTimeout(client.getParams(), timeout);
        
        try {  
            httpGet = new HttpGet(url);
            HttpResponse response = client.execute(httpGet);
            Log.v("Mehtod_Get url:",url);
            if (null != response) {  
                
                int responseCode = response.getStatusLine().getStatusCode();

                HttpEntity entry = response.getEntity();
                if (responseCode == 200 && null != entry) {
                    InputStream is = null;
                    try {
                        is = entry.getContent();
                        mResult = convertStreamToString(is);
                        
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    } 
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after the body has been read fully into mResult, so shutting the client down
            // does not cut off the content; each call makes its own client.
            client.getConnectionManager().shutdown();
        }
        return mResult;
	}
    
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings and a \n is appended to each line, so a body
                // "a\r\nb" becomes "a\nb\n".
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        return sb.toString();
    }
    
    
    
}
