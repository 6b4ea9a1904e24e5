/*
 * Stand-in for play-services-fitness's HistoryClient, which would read the signed-in account's
 * history from Google's servers. It reads the history from a data file instead: the one that the
 * system property richface.fit.data names, stubs/standin/fit.json by default. Each record there
 * is a step count, calories, a distance in metres or an activity segment (activity and minutes),
 * dated by days before today and the hour it began. Records are bucketed and summed as the
 * request asks.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    public static final String DATA_FILE = "richface.fit.data";

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        if (account == null) {
            return Tasks.forException(new IllegalStateException("No signed-in account"));
        }
        try {
            // The file is read again on every call, from a path relative to the working directory
            // when it is not absolute, so edits show in the next read; a missing file fails the
            // task with its IOException.
            return Tasks.forResult(read(request, new String(Files.readAllBytes(
                    new File(System.getProperty(DATA_FILE, "stubs/standin/fit.json")).toPath()), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    private static DataReadResponse read(DataReadRequest request, String json) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject();
            Calendar time = (Calendar) today.clone();
            // Each record is placed at local midnight today minus daysAgo days, plus hour hours:
            // daysAgo 1 and hour 9 give yesterday at 09:00, and that instant alone picks its
            // bucket.
            time.add(Calendar.DAY_OF_MONTH, -record.get("daysAgo").getAsInt());
            time.add(Calendar.HOUR_OF_DAY, record.get("hour").getAsInt());
            record.addProperty("time", time.getTimeInMillis());
            records.add(record);
        }
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long size = request.getBucketDuration(TimeUnit.MILLISECONDS);
        List<Bucket> buckets = new ArrayList<>();
        for (long start = request.getStartTime(TimeUnit.MILLISECONDS); start < end; start += size) {
            long bucketEnd = Math.min(start + size, end);
            List<DataSet> sets = new ArrayList<>();
            for (DataType type : request.getAggregatedDataTypes()) {
                sets.add(new DataSet(points(type, records, start, bucketEnd)));
            }
            buckets.add(new Bucket(start, sets));
        }
        return new DataReadResponse(buckets);
    }

    private static List<DataPoint> points(DataType type, List<JsonObject> records, long start, long end) {
        float sum = 0;
        boolean any = false;
        Map<String, Long> durations = new LinkedHashMap<>();
        for (JsonObject record : records) {
            long time = record.get("time").getAsLong();
            if (time < start || time >= end || !type.record.equals(record.get("type").getAsString())) {
                continue;
            }
            any = true;
            if (type == DataType.AGGREGATE_ACTIVITY_SUMMARY) {
                String activity = record.get("activity").getAsString();
                long minutes = record.get("minutes").getAsLong();
                // A segment counts wholly toward the bucket its start falls in, however long it
                // runs; segments of one activity there add up, so walks of 20 and 15 minutes give
                // 2,100,000 ms.
                durations.merge(activity, TimeUnit.MINUTES.toMillis(minutes), Long::sum);
            } else {
                sum += record.get("value").getAsFloat();
            }
        }
        if (!any) {
            return Collections.emptyList();
        }
        List<DataPoint> points = new ArrayList<>();
        if (type == DataType.AGGREGATE_ACTIVITY_SUMMARY) {
            for (Map.Entry<String, Long> activity : durations.entrySet()) {
                Map<Field, Object> values = new HashMap<>();
                values.put(Field.FIELD_ACTIVITY, activity.getKey());
                values.put(Field.FIELD_DURATION, activity.getValue().intValue());
                points.add(new DataPoint(type, values));
            }
        } else {
            Field field = type == DataType.AGGREGATE_STEP_COUNT_DELTA ? Field.FIELD_STEPS
                    : type == DataType.AGGREGATE_CALORIES_EXPENDED ? Field.FIELD_CALORIES : Field.FIELD_DISTANCE;
            points.add(new DataPoint(type, Collections.singletonMap(field, sum)));
        }
        return points;
    }
}
