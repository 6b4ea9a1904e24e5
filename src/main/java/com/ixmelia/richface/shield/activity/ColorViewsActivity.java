/*
 * Shows two colour rows, background and text, for the interactive or ambient mode picked by
 * EXTRA_INTERACTIVE, each with the colour stored in preferences. Clicking a row opens
 * ColorPickActivity seeded with that colour, using request code 100 for background and 101 for
 * text. onActivityResult saves the picked colour under the key for the current mode. Rows are
 * rebuilt in onResume, so returning from the picker shows the newly saved colour.
 */
package com.ixmelia.richface.shield.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.constants.ColorConstants;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.settings.ColorSettingsItem;
import com.ixmelia.richface.shield.settings.PendingIntentSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

import org.jraf.android.androidwearcolorpicker.app.ColorPickActivity;

public class ColorViewsActivity extends BaseSettingsWearableActivity {

	private static final String TAG = "ColorViewsActivity";

	private static final int RESULT_BG_CODE = 100;
	private static final int RESULT_TEXT_CODE = 101;
	/**
	 * Read before super.onCreate, because getHeaderTitle is called inside it.
	 */
	boolean interactiveColors;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		interactiveColors = getIntent().getBooleanExtra("EXTRA_INTERACTIVE", false);
		super.onCreate(savedInstanceState);

		mFirebaseAnalytics.logEvent("WEAR_COLOR_VIEW_ACTIVITY", null);
	}

	@Override
	public String getHeaderTitle() {
		return interactiveColors ?
				getString(R.string.title_settings_interactive) :
				getString(R.string.title_settings_ambient);
	}

	@Override
	public void loadSettingItems() {
		List<SettingsItem> settingItems = new ArrayList<>();

		final Intent intentInteractiveColors = new Intent(this, ColorListPickerActivity.class);
		intentInteractiveColors.putExtra("EXTRA_INTERACTIVE", interactiveColors);

		// The colour shown is the saved preference for the mode, or else ColorConstants' default
		// for the same key. The prefKey BG_COLOR_TYPE is what onItemClicked switches on to choose
		// the request code.
		ColorSettingsItem bgColorItem = new ColorSettingsItem(
				R.drawable.ic_none,
				getString(R.string.title_settings_bg_color),
				"BG_COLOR_TYPE",
				PreferencesUtil.getPrefs(this,
						interactiveColors ?
								"BG_INTERACTIVE_COLOR" :
								"BG_AMBIENT_COLOR",
						ColorConstants.getInstance().getColorByKey(this,
								interactiveColors ?
										"BG_INTERACTIVE_COLOR" :
										"BG_AMBIENT_COLOR")),
				R.string.title_settings_bg_color,
				0
		);
		settingItems.add(bgColorItem);

		ColorSettingsItem textColorItem = new ColorSettingsItem(
				R.drawable.ic_none,
				getString(R.string.title_settings_text_color),
				"TEXT_COLOR_TYPE",
				PreferencesUtil.getPrefs(this,
						interactiveColors ?
								"TEXT_INTERACTIVE_COLOR" :
								"TEXT_AMBIENT_COLOR",
						ColorConstants.getInstance().getColorByKey(this,
								interactiveColors ?
										"TEXT_INTERACTIVE_COLOR" :
										"TEXT_AMBIENT_COLOR")),
				R.string.title_settings_text_color,
				0
		);

		settingItems.add(textColorItem);
		settingItemListView.setSettingsItems(settingItems);
	}


	@Override
	public void onItemClicked(SettingsItem settingsItem) {
		if (settingsItem instanceof ColorSettingsItem) {
			ColorSettingsItem colorSettingsItem = (ColorSettingsItem) settingsItem;
			String prefKey = colorSettingsItem.prefKey;

			// Starts at the background code, so a prefKey matching neither case still opens a
			// picker whose result is saved as the background.
			int sendResultCode = RESULT_BG_CODE;
			// A switch on a String throws NullPointerException if prefKey is null.
			switch (prefKey) {
				case "BG_COLOR_TYPE":
					sendResultCode = RESULT_BG_CODE;
					break;
				case "TEXT_COLOR_TYPE":
					sendResultCode = RESULT_TEXT_CODE;
					break;
			}

			Intent sectionColorPickerIntent =
					new ColorPickActivity.IntentBuilder()
							.oldColor(colorSettingsItem.colorCode)
							.build(this);

			startActivityForResult(sectionColorPickerIntent, sendResultCode);

		} else if (settingsItem instanceof PendingIntentSettingsItem) {

			// Fires the row's own PendingIntent; if it was cancelled, the exception is only
			// printed.
			try {
				((PendingIntentSettingsItem) settingsItem).intent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult() called with: "
				+ "requestCode = [" + requestCode + "]"
				+ ", resultCode = [" + resultCode + "]"
				+ ", data = [" + data + "]");

		int updatedColor;

		// Request codes other than 100 and 101 match no case, so nothing is saved.
		switch (requestCode) {
			case RESULT_BG_CODE:
				// A cancelled pick returns before getPickedColor, so the data intent is not read
				// and nothing is saved.
				if (resultCode == RESULT_CANCELED) {
					return;
				}
				updatedColor = ColorPickActivity.getPickedColor(data);

				// The key follows the mode; for example, the interactive screen writes
				// BG_INTERACTIVE_COLOR. onActivityResult runs after onStart, so the base listener
				// is registered and forwards this change.
				PreferencesUtil.savePrefs(this,
						interactiveColors ?
								"BG_INTERACTIVE_COLOR" :
								"BG_AMBIENT_COLOR",
						updatedColor);

				Log.d(TAG, "pickedColor=" + Integer.toHexString(updatedColor));
				break;

			case RESULT_TEXT_CODE:
				if (resultCode == RESULT_CANCELED) {
					return;
				}
				updatedColor = ColorPickActivity.getPickedColor(data);

				PreferencesUtil.savePrefs(this,
						interactiveColors ?
								"TEXT_INTERACTIVE_COLOR" :
								"TEXT_AMBIENT_COLOR",
						updatedColor);

				Log.d(TAG, "pickedColor=" + Integer.toHexString(updatedColor));
				break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding on every resume re-reads the stored colours, and notifyDataSetChanged redraws
		// all rows.
		loadSettingItems();
		settingItemListView.getAdapter().notifyDataSetChanged();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_settings;
	}

	@Override
	protected boolean loadItemsOnCreateView() {
		// false avoids a double load, since onResume loads the rows right after onCreate.
		return false;
	}
}
