package com.brinedor.comlib.util;

/**
 * The library's AsyncTask: the framework's own class already runs doInBackground on a worker
 * thread and onPostExecute on the UI thread on every supported API level, so this keeps its
 * behaviour unchanged.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
