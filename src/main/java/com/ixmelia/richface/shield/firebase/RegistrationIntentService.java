/*
 * Uploads a messaging token to the server as WorkManager background work. startOneTime packs the
 * token into the worker's input data and enqueues the worker. doWork later reads the token back
 * and posts it synchronously through the Retrofit service.
 */
package com.ixmelia.richface.shield.firebase;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ixmelia.richface.shared.http.RetrofitHttpUtil;

import java.io.IOException;

import retrofit2.Response;

public class RegistrationIntentService extends Worker {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private Response<String> sendRegistrationToServer(String token) throws IOException {
        // execute runs the call on the worker's own thread and blocks until a response arrives or
        // an IOException is thrown.
        return RetrofitHttpUtil.getService().postToken(token).execute();

    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        String token = data.getString("token");
        try {
            Response<String> response = sendRegistrationToServer(token);
            // isSuccessful means a status from 200 to 299; a worker that returns retry is run
            // again by WorkManager after a backoff delay, with the same input token.
            if (response != null && response.isSuccessful()) {
                Log.d(TAG, "doWork: Successfully sent token");
                return Result.success();
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Network errors try again later.
            return Result.retry();
        }
        // An unsuccessful HTTP response tries again later too.
        return Result.retry();
    }

    public static void startOneTime(String token) {
        Log.d(TAG, "New Token received");

        Data data = new Data.Builder().putString("token", token).build();

        OneTimeWorkRequest registrationWorker = new OneTimeWorkRequest.Builder(RegistrationIntentService.class)
            .addTag(TAG)
                .setInputData(data)
            .build();


        // Unique work name with REPLACE: a new token cancels any pending or running registration
        // and enqueues this one in its place.
        WorkManager.getInstance().enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, registrationWorker);
    }
}
