/*
 * Asks for the BODY_SENSORS permission as soon as the screen is created, and the same request can
 * be sent again from a click. When a single result comes back granted, it stores the current time
 * under HEART_RATE_START and closes the screen. A denial leaves the screen open.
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

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shield.R;

public class BodySensorPermissionActivity extends WearableActivity {
	private static final String TAG = "BodySensorPermActivity";
	/**
	 * Request code checked in onRequestPermissionsResult to recognise the answer to this request.
	 */
	private static final int PERMISSION_REQUEST_READ_BODY_SENSOR = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_watch_face_permission);
		setAmbientEnabled();
		// The request is issued right away on create, with no view passed.
		onClickEnablePermission(null);
	}

	public void onClickEnablePermission(View view) {

		Log.d(TAG, "onClickEnablePermission()");

		ActivityCompat.requestPermissions(this,
				new String[]{Manifest.permission.BODY_SENSORS},
				PERMISSION_REQUEST_READ_BODY_SENSOR);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		Log.d(TAG, "onRequestPermissionsResult()");
		if (requestCode == PERMISSION_REQUEST_READ_BODY_SENSOR) {
			// An interrupted request delivers an empty grantResults array, which fails the length
			// check, so nothing is saved.
			if (grantResults.length == 1
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				PreferencesUtil.savePrefs(this, "HEART_RATE_START", System.currentTimeMillis());
				finish();
			}
		}
	}
}
