/*
 * Chooses between a local one-time weather update on the watch and a weather request sent to the
 * phone. On Wear 2 a phone without the Play Store, or a watch with its own connection per
 * DeviceUtil.isConnect, updates locally. Otherwise the request goes to the phone. Watches older
 * than Wear 2 always ask the phone.
 */
package com.ixmelia.richface.shield.job;

import android.content.Context;
import android.util.Log;

import com.ixmelia.richface.shared.device.DeviceUtil;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shared.weather.service.UpdateWeatherService;
import com.ixmelia.richface.shield.util.WearDeviceUtil;

public class WeatherUpdateJobManager {

	public static final String TAG = "WeatherUpdateJobManager";

	private static void sendRequestUpdateWeatherAction(Context context) {
		Log.d(TAG, "Send weather request to the phone.");
		Sender.sendRequestForWeatherData(context);
	}

	public static void startJobNow(Context context) {
		updateWeatherData(context);
	}

	/**
	 * Starts the same one-time local update as the local branches below, with no device or
	 * connection checks.
	 */
	public static void retrieveDataFromWearDevice() {
		UpdateWeatherService.startOneTime(false);
	}
	private static void updateWeatherData(final Context context) {
		Log.d(TAG, "updateWeatherData: ");
		//New request initialization
		if (WearDeviceUtil.isWear2()) {
			if (!WearDeviceUtil.isPlayStoreOnPhone(context)) {
				Log.d(TAG, "Update weather for iphone users");
				UpdateWeatherService.startOneTime(false);
			} else if (DeviceUtil.isConnect(context)) {
				Log.d(TAG, "Network connected or no connected nodes. Start local weather update.");
				UpdateWeatherService.startOneTime(false);
			} else {
				sendRequestUpdateWeatherAction(context);
			}
		} else {
			sendRequestUpdateWeatherAction(context);
		}
	}
}
