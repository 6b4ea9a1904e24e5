/*
 * Reads the signed-in account's Google Fit history as a WorkManager job and delivers a summary. A
 * start method enqueues one unique job, whose input flag records where it was started. doWork
 * reads thirty days of daily aggregates and turns each bucket into a day summary. It keeps the
 * last seven days and totals both the week and the whole range. The summary is then written as
 * JSON into a DataMap. From the phone, the map is sent to the watch; on the watch, it is stored
 * and the update time recorded.
 */
package com.ixmelia.richface.shared.fit.service;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataMap;
import com.google.gson.Gson;
import com.ixmelia.richface.shared.fit.ActivitiesData;
import com.ixmelia.richface.shared.fit.CaloriesData;
import com.ixmelia.richface.shared.fit.DailyFitnessDataSummary;
import com.ixmelia.richface.shared.fit.DistanceData;
import com.ixmelia.richface.shared.fit.FitnessDataSummary;
import com.ixmelia.richface.shared.fit.StepsData;
import com.ixmelia.richface.shared.fit.TotalDataSummary;
import com.ixmelia.richface.shared.settings.ConstantsDataUtil;
import com.ixmelia.richface.shared.settings.constants.CommonConstants;
import com.ixmelia.richface.shared.settings.constants.GoogleFitConstants;
import com.ixmelia.richface.shared.util.JobTrigger;
import com.ixmelia.richface.shared.util.Sender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Reads the signed-in account's Google Fit history: a summary a day for the last week, and the
 * week and month totals. From the phone it is sent to the watch; on the watch it goes straight to
 * the face.
 */
public class GoogleFitUpdateService extends Worker {
    private static final String TAG = "GoogleFitUpdateService";
    /**
     * Days kept in the daily list and summed for the week total.
     */
    private static final int WEEK_DAYS = 7;
    /**
     * Days read from the history, one bucket each, and summed for the month total.
     */
    private static final int MONTH_DAYS = 30;

    public GoogleFitUpdateService(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public static void startServiceFromPhone() {
        start(true);
    }

    public static void startServiceFromWear() {
        start(false);
    }

    /**
     * Both entries share one unique work name with REPLACE, so starting again while a read is
     * queued or running replaces it with the new request.
     */
    private static void start(boolean fromPhone) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(GoogleFitUpdateService.class)
                .addTag(CommonConstants.ACTION_UPDATE_GOOGLE_FIT)
                .setInputData(new Data.Builder().putBoolean(CommonConstants.FIT_DATA_FROM_PHONE, fromPhone).build())
                .build();
        WorkManager.getInstance().enqueueUniqueWork(CommonConstants.ACTION_UPDATE_GOOGLE_FIT, ExistingWorkPolicy.REPLACE, request);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        // The history client needs an account, so without one the job fails and reports no data.
        if (account == null) {
            Log.d(TAG, "doWork: no account is signed in");
            return Result.failure();
        }
        // Truncating to midnight and adding a day makes the range end at the start of tomorrow.
        // Run at 15:20 on the 31st of a 31-day month, the end is 00:00 on the 1st of the next
        // month. Going back 30 days puts the start at 00:00 on the 2nd, giving 30 daily buckets,
        // the last of which is today.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, 1);
        long end = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, -MONTH_DAYS);
        // Each raw type is paired with its aggregate type, and bucketByTime splits the range into
        // one bucket per day, so each bucket holds one day's aggregate points.
        DataReadRequest request = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
                .aggregate(DataType.TYPE_DISTANCE_DELTA, DataType.AGGREGATE_DISTANCE_DELTA)
                .aggregate(DataType.TYPE_ACTIVITY_SEGMENT, DataType.AGGREGATE_ACTIVITY_SUMMARY)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(day.getTimeInMillis(), end, TimeUnit.MILLISECONDS)
                .build();
        try {
            // Tasks.await blocks, which a Worker allows because doWork runs on a background
            // thread; after one minute it throws, and the catch below turns that into failure.
            DataReadResponse response = Tasks.await(Fitness.getHistoryClient(context, account).readData(request),
                    1, TimeUnit.MINUTES);
            DataMap map = new DataMap();
            // The whole summary travels as a single JSON string under one key.
            map.putString(GoogleFitConstants.KEY_GOOGLE_FIT_DATA, new Gson().toJson(summarise(response.getBuckets())));
            // If the input has no flag, the job behaves as if it was started from the phone.
            if (getInputData().getBoolean(CommonConstants.FIT_DATA_FROM_PHONE, true)) {
                Sender.sendGoogleFitDataToWear(context, map);
            } else {
                ConstantsDataUtil.setFitData(map);
                JobTrigger.get().setLastGoogleFitUpdateTimeNow();
            }
            return Result.success();
        } catch (Exception e) {
            Log.e(TAG, "doWork: the history could not be read", e);
            return Result.failure();
        }
    }

    /**
     * The daily buckets, oldest first, ending today.
     */
    private static FitnessDataSummary summarise(List<Bucket> buckets) {
        List<DailyFitnessDataSummary> days = new ArrayList<>();
        for (Bucket bucket : buckets) {
            days.add(day(bucket));
        }
        // This is a view of the last seven buckets, or all of them when there are fewer. With 30
        // buckets it covers indexes 23 to 29.
        List<DailyFitnessDataSummary> week = days.subList(Math.max(0, days.size() - WEEK_DAYS), days.size());
        // The week is copied, so the summary holds its own list rather than a view backed by days.
        // The week total covers those seven days and the month total covers every bucket.
        return new FitnessDataSummary(new ArrayList<>(week), total(week), total(days));
    }

    private static DailyFitnessDataSummary day(Bucket bucket) {
        StepsData steps = null;
        CaloriesData calories = null;
        DistanceData distance = null;
        List<ActivitiesData> activities = new ArrayList<>();
        // Points are matched by their aggregate data type, and any other type is ignored. If a
        // bucket held two points of one metric, the later one would replace the earlier.
        for (DataSet set : bucket.getDataSets()) {
            for (DataPoint point : set.getDataPoints()) {
                DataType type = point.getDataType();
                if (type == DataType.AGGREGATE_STEP_COUNT_DELTA) {
                    steps = new StepsData(point.getValue(Field.FIELD_STEPS).asInt());
                } else if (type == DataType.AGGREGATE_CALORIES_EXPENDED) {
                    calories = new CaloriesData(point.getValue(Field.FIELD_CALORIES).asFloat());
                } else if (type == DataType.AGGREGATE_DISTANCE_DELTA) {
                    distance = new DistanceData(point.getValue(Field.FIELD_DISTANCE).asFloat());
                } else if (type == DataType.AGGREGATE_ACTIVITY_SUMMARY) {
                    // Each activity point adds one entry: the activity's name and its duration in
                    // milliseconds, stored as a float.
                    activities.add(new ActivitiesData(point.getValue(Field.FIELD_ACTIVITY).asActivity(),
                            point.getValue(Field.FIELD_DURATION).asInt()));
                }
            }
        }
        return new DailyFitnessDataSummary(bucket.getStartTime(TimeUnit.MILLISECONDS), activities, steps, calories, distance);
    }

    /**
     * Missing metrics add nothing to the totals.
     */
    private static TotalDataSummary total(List<DailyFitnessDataSummary> days) {
        long duration = 0;
        float distance = 0;
        float calories = 0;
        int steps = 0;
        for (DailyFitnessDataSummary day : days) {
            for (ActivitiesData activity : day.getActivities()) {
                // Activity durations are summed as milliseconds into a long.
                duration += (long) activity.getValue();
            }
            distance += day.getDistance() == null ? 0 : day.getDistance().getDistance();
            calories += day.getCalories() == null ? 0 : day.getCalories().getCalories();
            steps += day.getSteps() == null ? 0 : day.getSteps().getStepsCount();
        }
        return new TotalDataSummary(duration, distance, calories, steps);
    }
}
