/*
 * Adds a retry hook to AsyncTask that doInBackground can call.
 */
package com.ixmelia.richface.shield.util;

import android.os.AsyncTask;
import android.util.Log;

public abstract class RetryableAsyncTask<A, B, C> extends AsyncTask<A, B, C> {

    private static final String TAG = "RetryableAT";

    abstract public boolean shouldRetry();
    abstract public void onPrepareForRetry();

    // Runs the task again if a retry is allowed, otherwise cancels it
    C retrySelf(A... params) {
        if (shouldRetry()) {
            onPrepareForRetry();
            // Runs doInBackground again on the calling thread and returns its result.
            return doInBackground(params);
        } else {
            Log.d(TAG, "Should not retry, canceling task");
            cancel(true);
            // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute.
            return null;
        }
    }
}
