/*
 * Listens to the step counter sensor, which reports a cumulative count since the device booted. It
 * keeps a running total in ConfigData.builtInSteps by adding the difference between successive
 * readings. ConfigData.previousSteps holds the last raw reading between events. The listener is
 * given the raw reading, not the total.
 */
package com.ixmelia.richface.shield.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.ixmelia.richface.shared.settings.ConfigData;

public class StepCounterManager implements SensorEventListener {
	private static final String TAG = "StepCounterManager";

	private SensorManager sensorManager;
	private Sensor mSensor;

	private CountStepListener mCountStepListener;

	public StepCounterManager(Context context, CountStepListener mCountStepListener) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		if(sensorManager != null) {
			mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
		}
		this.mCountStepListener = mCountStepListener;
	}

	@Override public void onSensorChanged(SensorEvent event) {
		float value = event.values[0];

		Log.d(TAG, "setStepsValue() called with: value = [" + value + "] and prev steps "+ConfigData.get().previousSteps);

		//calculate difference
		if(ConfigData.get().previousSteps == 0) {
			ConfigData.get().previousSteps = (int)value;
			ConfigData.get().builtInSteps = 1;
		} else {
			value -= ConfigData.get().previousSteps;
			ConfigData.get().builtInSteps = (int)(ConfigData.get().builtInSteps + value);
			ConfigData.get().previousSteps = (int)event.values[0];
		}
		// The listener is passed the cumulative sensor value and not builtInSteps.
		mCountStepListener.setStepsValue(event.values[0]);
		Log.d(TAG, "sensor event: " + event.accuracy + " = " + event.values[0]);
	}

	@Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
		Log.d(TAG, "accuracy changed: " + accuracy);
	}

	public void register() {
		if(mSensor == null) {
			Log.d(TAG, "register() called but step sensor is null");
			return;
		}
		// Calling this more than once reuses the same listener object for the same sensor.
		sensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unregister() {
		if(sensorManager == null || mSensor == null) {
			Log.d(TAG, "register() called but step sensor is null");
			return;
		}
		sensorManager.unregisterListener(this, mSensor);
	}
}
