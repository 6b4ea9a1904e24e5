/*
 * Takes a single heart rate reading from the default heart rate sensor. register starts listening,
 * sets ConfigData.readingHeartRate and posts a timeout. The first sensor event stores the value in
 * ConfigData.heartRate, passes it to the listener and unregisters. If no event arrives, the
 * timeout unregisters instead, so the sensor is released either way. The Handler binds to the
 * Looper of the thread that builds this object.
 */
package com.ixmelia.richface.shield.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.Log;

import com.ixmelia.richface.shared.settings.ConfigData;

import java.util.concurrent.TimeUnit;

public class HeartRateManager implements SensorEventListener {

	private static final String TAG = "HeartRateManager";

	/**
	 * Null when the sensor service is unavailable, which also leaves mSensor null.
	 */
	private SensorManager mSensorManager;
	private Sensor mSensor;
	private HeartRateListener mHeartRateListener;

	/**
	 * Reflects only this object, while ConfigData.readingHeartRate is shared with the rest of the
	 * app.
	 */
	private boolean inProcess;

	private final Handler handler = new Handler();
	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			Log.d(TAG, "unregister heart rate sensor after some time");
			unRegister();
		}
	};


	public HeartRateManager(Context context, HeartRateListener mHeartRateListener) {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		if (mSensorManager != null) {
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);
		}
		this.mHeartRateListener = mHeartRateListener;
	}

	@Override public void onSensorChanged(SensorEvent event) {
		Log.d(TAG, "onSensorChanged() called with: event = [" + event + "]");

		float value = event.values[0];
		// Zero or negative readings become 0, for example -1 becomes 0, so the listener never sees
		// a negative rate.
		value = value <= 0 ? 0 : value;

		// The cast drops the fraction, so 72.8 is stored as 72, while the listener still gets
		// 72.8.
		ConfigData.get().heartRate = (int) value;

		mHeartRateListener.setHeartRateValue(value);

		// One reading is enough, so the sensor is released right away and its timer is taken
		// back.
		unRegister();
	}

	@Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
		Log.d(TAG, "accuracy changed: " + accuracy);
	}

	public void register() {
		Log.d(TAG, "register: HeartRateManager");
		// Without a sensor no flags are set and no timeout is posted, so isInProcess stays false.
		if(mSensor == null) {
			Log.d(TAG, "register() called but heart rate is null!");
			return;
		}

		inProcess = true;
		ConfigData.get().readingHeartRate = true;
		mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);

		//unRegister sensor after some time; an earlier reading's timer is taken back
		handler.removeCallbacks(timeout);
		handler.postDelayed(timeout, DELAY_TIME);
	}

	public void unRegister() {
		inProcess = false;
		ConfigData.get().readingHeartRate = false;
		handler.removeCallbacks(timeout);
		// The flags and timeout are cleared even when there is no sensor, so calling this is
		// always allowed.
		if(mSensorManager != null && mSensor != null) {
			Log.d(TAG, "unRegister: HeartRateManager");
			mSensorManager.unregisterListener(this, mSensor);
		} else {
			Log.d(TAG, "unRegister() called but sensor manager or sensor is null!");
		}
	}

	public boolean isAvailable(){
		return mSensor != null;
	}

	public boolean isInProcess() {
		return inProcess;
	}

	/**
	 * 30 seconds, which is 30000 ms.
	 */
	private static final long DELAY_TIME = TimeUnit.SECONDS.toMillis(30);
}
