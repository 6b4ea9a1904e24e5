/*
 * Decides where a Google Fit data refresh runs: on the watch through GoogleFitUpdateService, or on
 * the phone through a request sent by Sender. On Wear 2 the watch updates itself when the phone
 * has no Play Store or a Google login flag is stored. Otherwise it asks the phone, but only if the
 * phone is found to have the app. Other watches always ask the phone, and every phone request is
 * sent on a new background thread.
 */
package com.ixmelia.richface.shield.job;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixmelia.richface.shared.connection.WearConnectionHelper;
import com.ixmelia.richface.shared.fit.service.GoogleFitUpdateService;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shield.util.WearDeviceUtil;

public class GoogleFitUpdateJobManager {

	public static final String TAG = "GoogleFitUpdateJobManager";

	public static void startJobNow(@NonNull Context context) {
		requestForGoogleFitUpdate(context);
	}

	private static void requestForGoogleFitUpdate(@NonNull final Context context) {
		//request initialization to mobile device
		if (WearDeviceUtil.isWear2()) {
			if (!WearDeviceUtil.isPlayStoreOnPhone(context)) {
				GoogleFitUpdateService.startServiceFromWear();
			} else {
				// Defaults to false when the key was never stored, so an unset login sends the
				// work toward the phone.
				boolean isOnline = PreferencesUtil.getPrefs(context, "KEY_GOOGLE_LOGIN", false);
				if (isOnline) {
					GoogleFitUpdateService.startServiceFromWear();
				} else {
					new Thread(new Runnable() {
						@Override
						public void run() {
							// If the phone lacks the app, nothing is requested and no local update
							// is started either.
							if (WearConnectionHelper.getInstance(true).checkIfPhoneHasApp(context)) {
								Sender.sendRequestForGoogleFitData(context);
							}
						}
					}).start();
				}
			}
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					Sender.sendRequestForGoogleFitData(context);
				}
			}).start();
		}
	}
}
