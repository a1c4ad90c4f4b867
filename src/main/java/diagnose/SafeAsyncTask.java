/*
 * Wraps AsyncTask so that subclass code never throws out of its callbacks. Each AsyncTask hook is
 * final and passes control to an overridable method inside a try block, which logs anything
 * thrown. An exception from run() on the background thread is kept and handed to onResult() on the
 * main thread along with a null result.
 */
package diagnose;

import android.os.AsyncTask;
import android.util.Log;

public abstract class SafeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public static final String TAG = SafeAsyncTask.class.getSimpleName();

    public Exception exception;

    @Override
    public final Result doInBackground(Params... params) {
        try {
            return run(params);
        } catch (Exception e) {
            Log.e(TAG, "[doInBackground]:: ", e);
            // Stored in a field because AsyncTask passes only the result from the background
            // thread to onPostExecute.
            exception = e;
        }
        return null;
    }

    public void onPre() throws Exception {
    }

    public void onProgress(Progress... progress) throws Exception {
    }

    public void onResult(Result result, Exception exception) throws Exception {
    }

    public abstract Result run(Params... params) throws Exception;

    @Override
    public final void onPostExecute(Result result) {
        try {
            onResult(result, this.exception);
        } catch (Exception e) {
            Log.e(TAG, "[onPostExecute]:: ", e);
        }
    }

    @Override
    public final void onPreExecute() {
        try {
            onPre();
        } catch (Exception e) {
            Log.e(TAG, "[onPreExecute]:: ", e);
        }
    }

    @Override
    public final void onProgressUpdate(Progress... values) {
        try {
            onProgress(values);
        } catch (Exception e) {
            Log.e(TAG, "[onProgressUpdate]:: ", e);
        }
    }
}
