/*
 * Requests fine location as soon as it is created. When the permission is granted, it starts
 * weather data retrieval and closes. onClickEnablePermission takes a View so it can act as a click
 * handler; onCreate calls it with null. A denial leaves the screen open.
 */
package com.ixmelia.richface.shield.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.wearable.activity.WearableActivity;
import android.util.Log;
import android.view.View;

import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.job.WeatherUpdateJobManager;

public class PermissionActivity extends WearableActivity {

    private static final String TAG = "PermissionActivity";
    private static final int PERMISSION_REQUEST_READ_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_face_permission);
        // Keeps the activity shown while the watch is in ambient mode.
        setAmbientEnabled();
        onClickEnablePermission(null);
    }

    @SuppressWarnings("UnusedParameters")
    public void onClickEnablePermission(View view) {
        Log.d(TAG, "onClickEnablePermission()");
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                PERMISSION_REQUEST_READ_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult()");
        // Requires exactly one result, matching the single permission requested. A denial, or a
        // cancelled request with an empty array, leaves the activity open.
        if (requestCode == PERMISSION_REQUEST_READ_LOCATION && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            WeatherUpdateJobManager.retrieveDataFromWearDevice();
            finish();
        }
    }
}
